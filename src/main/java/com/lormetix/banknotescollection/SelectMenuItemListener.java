package com.lormetix.banknotescollection;

import android.view.MenuItem;

/**
 * Menu item handler that reapplies the fragment's current sort spinner position.
 */
class SelectMenuItemListener implements MenuItem.OnMenuItemClickListener {
    final FilterMenuClickListener owner;

    SelectMenuItemListener(FilterMenuClickListener owner) {
        this.owner = owner;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        int selected = owner.fragment.sortSpinner.getSelectedItemPosition();
        owner.fragment.onSortPositionChanged(selected);

        // Returning true marks the click as consumed.
        return true;
    }
}
