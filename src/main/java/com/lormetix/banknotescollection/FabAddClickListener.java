package com.lormetix.banknotescollection;

import android.view.View;

import net.i2p.android.ext.floatingactionbutton.FloatingActionsMenu;

/**
 * The sort button (fab_sort): closes the floating menu and opens the sort dialog.
 */
class FabAddClickListener implements View.OnClickListener {
    final CoinListFragment owner;
    final FloatingActionsMenu menu;

    FabAddClickListener(CoinListFragment owner, FloatingActionsMenu menu) {
        this.owner = owner;
        this.menu = menu;
    }

    @Override
    public void onClick(View v) {
        // The menu is collapsed first, so it does not stay open behind the sort dialog.
        menu.collapse();
        owner.showSortDialog();
    }
}
