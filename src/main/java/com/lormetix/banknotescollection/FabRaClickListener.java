package com.lormetix.banknotescollection;

import android.view.View;

import net.i2p.android.ext.floatingactionbutton.FloatingActionsMenu;

/**
 * The statistics button (fab_stat): closes the floating menu and opens the statistics groups dialog.
 */
class FabRaClickListener implements View.OnClickListener {
    final CoinListFragment owner;
    final FloatingActionsMenu menu;

    FabRaClickListener(CoinListFragment owner, FloatingActionsMenu menu) {
        this.owner = owner;
        this.menu = menu;
    }

    @Override
    public void onClick(View v) {
        // The menu is collapsed first, so it does not stay open behind the statistics dialog.
        menu.collapse();
        owner.showStatDialog();
    }
}
