package com.lormetix.banknotescollection;

import android.view.MenuItem;

/**
 * Пункт меню фильтра.
 */
class FilterOffMenuItemListener implements MenuItem.OnMenuItemClickListener {

    /**
     * Владеющий слушатель.
     */
    final FilterMenuClickListener holder;

    FilterOffMenuItemListener(FilterMenuClickListener holder) {
        this.holder = holder;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {

        // False switches the coin list filter off.
        CoinListFragment.access$1500(holder.fragment, false);

        return true;
    }
}
