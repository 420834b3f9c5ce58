package com.lormetix.banknotescollection;

import android.view.View;

import net.i2p.android.ext.floatingactionbutton.FloatingActionsMenu;

/**
 * The share button (fab_share, two panes): closes the floating menu and shares the banknote of the detail pane.
 */
class FabAddClickListener2 implements View.OnClickListener {
    final CoinListFragment owner;
    final FloatingActionsMenu menu;

    FabAddClickListener2(CoinListFragment owner, FloatingActionsMenu menu) {
        this.owner = owner;
        this.menu = menu;
    }

    @Override
    public void onClick(View v) {
        // The menu is collapsed first, so it does not stay open while the banknote is being
        // shared.
        menu.collapse();
        owner.shareSelected();
    }
}
