package com.lormetix.banknotescollection;

import android.view.MenuItem;

/**
 * Applies descending sort on the field currently selected in the fragment's sort spinner.
 */
class SortDescendingListener implements MenuItem.OnMenuItemClickListener {

    final FilterMenuClickListener owner;

    SortDescendingListener(final FilterMenuClickListener owner) {

        this.owner = owner;
    }

    @Override
    public boolean onMenuItemClick(final MenuItem item) {
        final int key = owner.fragment.sortSpinner.getSelectedItemPosition();
        owner.fragment.applySortDescending(key);
        // Returning true marks the menu click as handled.
        return true;
    }
}
