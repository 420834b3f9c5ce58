/*
 * Click handler that collapses the floating actions menu, then clears the image in the owning
 * EditCoinImages by calling setImage with null and both flags false.
 */
package com.lormetix.banknotescollection;

import android.view.View;

import net.i2p.android.ext.floatingactionbutton.FloatingActionsMenu;

class CloseMenuClickListener implements View.OnClickListener {
    EditCoinImages owner;
    FloatingActionsMenu menu;

    CloseMenuClickListener(EditCoinImages owner, FloatingActionsMenu menu) {
        this.owner = owner;
        this.menu = menu;
    }

    @Override
    public void onClick(View v) {
        menu.collapse();
        owner.setImage(null, false, false);
    }
}
