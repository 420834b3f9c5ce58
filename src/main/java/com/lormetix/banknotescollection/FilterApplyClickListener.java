package com.lormetix.banknotescollection;

import android.view.View;

/** Listener for click on filter Apply button. */
class FilterApplyClickListener implements View.OnClickListener {
    final CoinListFragment fragment;

    FilterApplyClickListener(CoinListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.statusView.setStatus(1);
        int position = fragment.filterSpinner.getSelectedItemPosition();
        fragment.coinTable.setFilter(fragment.filterList.get(position));
        fragment.refresh(fragment.currentFilter);
    }
}
