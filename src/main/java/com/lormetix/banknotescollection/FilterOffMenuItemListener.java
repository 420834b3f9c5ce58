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

        // False opens the editor on the filter in use.
        holder.fragment.showFilterEditor(false);

        return true;
    }
}
