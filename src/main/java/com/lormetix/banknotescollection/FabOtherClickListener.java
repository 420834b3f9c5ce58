package com.lormetix.banknotescollection;

import android.view.View;

import net.i2p.android.ext.floatingactionbutton.FloatingActionsMenu;

/**
 * The print button (fab_print, two panes): closes the floating menu and prints the banknote of the detail pane.
 */
class FabOtherClickListener implements View.OnClickListener {
    final CoinListFragment owner;
    final FloatingActionsMenu menu;

    FabOtherClickListener(CoinListFragment owner, FloatingActionsMenu menu) {
        this.owner = owner;
        this.menu = menu;
    }

    @Override
    public void onClick(View v) {
        // The menu is collapsed first, so it does not stay open while the banknote is printed.
        menu.collapse();
        owner.printSelected();
    }
}
