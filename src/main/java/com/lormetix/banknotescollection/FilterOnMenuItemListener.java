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

        // True opens the editor on a new filter; the edit item passes false.
        holder.fragment.showFilterEditor(true);

        return true;
    }
}
