package com.lormetix.banknotescollection;

import android.view.MenuItem;

/**
 * Menu item handler that asks to delete the filter selected in the fragment's filter spinner.
 */
class SelectMenuItemListener implements MenuItem.OnMenuItemClickListener {
    final FilterMenuClickListener owner;

    SelectMenuItemListener(FilterMenuClickListener owner) {
        this.owner = owner;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        int selected = owner.fragment.filterSpinner.getSelectedItemPosition();
        owner.fragment.confirmDeleteFilter(selected);

        // Returning true marks the click as consumed.
        return true;
    }
}
