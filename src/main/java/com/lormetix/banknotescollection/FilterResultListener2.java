package com.lormetix.banknotescollection;

class FilterResultListener2 implements FilterEditDialog.FilterChosenListener {

    final CoinListFragment fragment;
    final boolean isNew;
    final int position;

    FilterResultListener2(CoinListFragment fragment, boolean isNew, int position) {
        this.fragment = fragment;
        this.isNew = isNew;
        this.position = position;
    }

    @Override
    public void onFilterChosen(FilterItem newItem) {
        // The filter is bound to the album selected when it is chosen.
        newItem.albumId = fragment.albumSelector.getSelectedAlbum().id;
        // The new item is appended in every branch, including those that also copy it into an
        // existing entry.
        fragment.filterList.add(newItem);
        int pos;
        if (isNew) {
            if (position < 0) {
                pos = fragment.filterList.lastIndex();
                // lastIndex may be negative on an empty list; clamp to 0 so setSelection gets a
                // valid index.
                if (pos < 0) {
                    pos = 0;
                }
                fragment.filterSpinner.setSelection(pos);
            } else {
                FilterItem item = fragment.filterList.get(position);
                item.copyFrom(newItem);
                fragment.filterSpinner.setSelection(position);
            }
        } else {
            // When editing, the entry at the current spinner position takes the new values.
            FilterItem item = fragment.filterList.get(fragment.filterSpinner.getSelectedItemPosition());
            item.copyFrom(newItem);
        }
        fragment.applyFilter(newItem);
        fragment.filterAdapter.notifyDataSetChanged();
    }

}
