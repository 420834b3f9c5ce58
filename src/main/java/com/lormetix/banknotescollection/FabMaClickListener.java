package com.lormetix.banknotescollection;

import android.view.View;

import net.i2p.android.ext.floatingactionbutton.FloatingActionsMenu;

/**
 * The Excel button (fab_excel): closes the floating menu and opens the export dialog.
 */
class FabMaClickListener implements View.OnClickListener {
    final CoinListFragment owner;
    final FloatingActionsMenu menu;

    FabMaClickListener(CoinListFragment owner, FloatingActionsMenu menu) {
        this.owner = owner;
        this.menu = menu;
    }

    @Override
    public void onClick(View v) {
        // The menu is collapsed first, so it does not stay open behind the export dialog.
        menu.collapse();
        owner.showExcelDialog();
    }
}
