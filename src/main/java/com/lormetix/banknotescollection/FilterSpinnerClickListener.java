package com.lormetix.banknotescollection;

import android.view.View;

class FilterSpinnerClickListener implements View.OnClickListener {
    final CoinListFragment fragment;

    FilterSpinnerClickListener(CoinListFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Takes over the quick filter edited in the drawer, then sets the spinner's selected filter
     * again before refreshing, so the refresh uses both.
     */
    @Override
    public void onClick(View view) {
        this.fragment.dataManager.keywordFilter.update(this.fragment.dataManager.sortFilter);
        int position = this.fragment.filterSpinner.getSelectedItemPosition();
        this.fragment.coinTable.setFilter(this.fragment.filterList.getFilter(position));
        this.fragment.reloadWithSelection(this.fragment.currentId);
    }
}
