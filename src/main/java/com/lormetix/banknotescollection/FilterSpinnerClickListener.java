package com.lormetix.banknotescollection;

import android.view.View;

class FilterSpinnerClickListener implements View.OnClickListener {
    final CoinListFragment fragment;

    FilterSpinnerClickListener(CoinListFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Switches the mode to 2, then copies the spinner's selected filter into the current filter
     * before refreshing, so the refresh uses the new filter.
     */
    @Override
    public void onClick(View view) {
        this.fragment.modeSelector.setMode(2);
        int position = this.fragment.filterSpinner.getSelectedItemPosition();
        this.fragment.currentFilter.copyFrom(this.fragment.filterList.getItem(position));
        this.fragment.refresh(this.fragment.rootView);
    }
}
