/*
 * Click handler that empties every field of the data manager's sort filter, redraws the filter
 * list, rebuilds the keyword filter, applies the spinner's selected filter to the coin table and
 * reloads the list.
 */
package com.lormetix.banknotescollection;

import android.view.View;

/** Listener for click on the quick filter's clear button: empties every field and applies that. */
class FilterApplyClickListener implements View.OnClickListener {
    final CoinListFragment fragment;

    FilterApplyClickListener(CoinListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        for (FilterFieldItem field : fragment.dataManager.sortFilter.getFields()) {
            field.safetyValues = "";
            field.selectedValue = "";
        }
        ((Main) fragment.getActivity()).filterAdapter.notifyDataSetChanged();
        // The activity must be a Main for the adapter redraw above; the keyword filter is rebuilt
        // from the now empty fields before the table filter is set.
        fragment.dataManager.keywordFilter.update(fragment.dataManager.sortFilter);
        int position = fragment.filterSpinner.getSelectedItemPosition();
        fragment.coinTable.setFilter(fragment.filterList.getFilter(position));
        // The reload keeps the current id selected.
        fragment.reloadWithSelection(fragment.currentId);
    }
}
