package com.lormetix.banknotescollection;

import android.view.View;

import net.i2p.android.ext.floatingactionbutton.FloatingActionsMenu;

/**
 * The add button (fab_add): closes the floating menu and opens the form for a new banknote.
 */
class FabMenuCloseListener implements View.OnClickListener {
    final CoinListFragment owner;
    final FloatingActionsMenu menu;

    FabMenuCloseListener(CoinListFragment owner, FloatingActionsMenu menu) {
        this.owner = owner;
        this.menu = menu;
    }

    @Override
    public void onClick(View v) {
        // The menu is collapsed first, so it does not stay open when the edit form opens.
        menu.collapse();
        owner.openEditForm(true, false);
    }
}
