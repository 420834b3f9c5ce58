package com.lormetix.banknotescollection;

import android.view.MenuItem;

/**
 * Opens the album picker that moves the filter selected in the fragment's filter spinner.
 */
class SortDescendingListener implements MenuItem.OnMenuItemClickListener {

    final FilterMenuClickListener owner;

    SortDescendingListener(final FilterMenuClickListener owner) {

        this.owner = owner;
    }

    @Override
    public boolean onMenuItemClick(final MenuItem item) {
        final int position = owner.fragment.filterSpinner.getSelectedItemPosition();
        owner.fragment.showFilterAlbumPicker(position);
        // Returning true marks the menu click as handled.
        return true;
    }
}
