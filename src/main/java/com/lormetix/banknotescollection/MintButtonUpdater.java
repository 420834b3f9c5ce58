package com.lormetix.banknotescollection;

import android.view.View;
import android.widget.Button;

import com.lormetix.common.ActionCallback;

/**
 * Clear action for the mint button: resets the mint and shows the reset value on the button.
 */
class MintButtonUpdater implements ActionCallback {
    final MintViewClickListener2 parent;
    final View button;

    MintButtonUpdater(MintViewClickListener2 parent, View button) {
        this.parent = parent;
        this.button = button;
    }

    @Override
    public void onAction() {
        // copyFrom keeps the coin's existing MintItem object and overwrites it with default
        // values.
        parent.activity.coin.mint.copyFrom(new MintItem());
        ((Button)button).setText(parent.activity.coin.mint.toString());
    }
}
