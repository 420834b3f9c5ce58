package com.lormetix.banknotescollection;

import android.view.MenuItem;

/**
 * Пункт меню фильтра.
 */
class FilterOnMenuItemListener implements MenuItem.OnMenuItemClickListener {

    /**
     * Владеющий слушатель.
     */
    final FilterMenuClickListener holder;

    FilterOnMenuItemListener(FilterMenuClickListener holder) {
        this.holder = holder;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {

        // True switches the coin list filter on; the off item passes false.
        CoinListFragment.access$1500(holder.fragment, true);

        return true;
    }
}
