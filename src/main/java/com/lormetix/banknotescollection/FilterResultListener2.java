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
        newItem.albumId = fragment.dataManager.getAlbum().id;
        // A new item is added to the list unless an unsaved one is there already; an edited saved
        // filter is saved.
        fragment.filterList.addOrSaveFilter(newItem);
        int pos;
        if (isNew) {
            if (position < 0) {
                pos = fragment.filterList.findSelectedIndex();
                // findSelectedIndex is -1 when no new filter is listed; clamp to 0 so setSelection gets a
                // valid index.
                if (pos < 0) {
                    pos = 0;
                }
                fragment.filterSpinner.setSelection(pos);
            } else {
                FilterItem item = fragment.filterList.getFilter(position);
                item.copyFrom(newItem);
                fragment.filterSpinner.setSelection(position);
            }
        } else {
            // When editing, the entry at the current spinner position takes the new values.
            FilterItem item = fragment.filterList.getFilter(fragment.filterSpinner.getSelectedItemPosition());
            item.copyFrom(newItem);
        }
        fragment.applyFilter(newItem);
        fragment.filterAdapter.notifyDataSetChanged();
    }

}
