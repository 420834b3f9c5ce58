/*
 * Menu handler that asks the owner's fragment to confirm deleting all filters, returning true to
 * mark the click handled.
 */
package com.lormetix.banknotescollection;

import android.view.MenuItem;

class MenuItemClickListener implements MenuItem.OnMenuItemClickListener {
    FilterMenuClickListener owner;

    MenuItemClickListener(FilterMenuClickListener owner) {
        this.owner = owner;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        owner.fragment.confirmDeleteAllFilters();
        return true;
    }
}
