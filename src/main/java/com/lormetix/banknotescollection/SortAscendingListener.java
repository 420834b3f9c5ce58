package com.lormetix.banknotescollection;

import android.view.MenuItem;

/**
 * Opens the rename (save) dialog for the filter selected in the fragment's filter spinner.
 */
class SortAscendingListener implements MenuItem.OnMenuItemClickListener {

    final FilterMenuClickListener owner;

    SortAscendingListener(final FilterMenuClickListener owner) {

        this.owner = owner;
    }

    @Override
    public boolean onMenuItemClick(final MenuItem item) {
        final int position = owner.fragment.filterSpinner.getSelectedItemPosition();
        owner.fragment.showRenameFilter(position);
        // Returning true marks the menu click as handled.
        return true;
    }
}
