/*
 * Applies the FilterItem picked in the coin list spinner to the fragment. Android also calls
 * onItemSelected for the first selection when the spinner is laid out, so the initial filter is
 * applied without user input.
 */
package com.lormetix.banknotescollection;

import android.view.View;
import android.widget.AdapterView;

class FilterSpinnerListener implements AdapterView.OnItemSelectedListener {
    final CoinListFragment owner;

    FilterSpinnerListener(CoinListFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        owner.applyFilter((FilterItem) parent.getItemAtPosition(position));
    }

    /**
     * Nothing happens when the selection is cleared, so the last applied filter stays.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
