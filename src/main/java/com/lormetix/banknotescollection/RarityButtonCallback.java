/*
 * Resets the coin's rarity by copying the values of a fresh RarityItem into the existing object.
 * It then shows the reset rarity's text on the view that opened the picker, which must be a
 * Button.
 */
package com.lormetix.banknotescollection;

import android.view.View;
import android.widget.Button;

import com.lormetix.common.ActionCallback;

class RarityButtonCallback implements ActionCallback {

    final RarityViewOpenListener parent;
    final View button;

    RarityButtonCallback(RarityViewOpenListener parent, View button) {
        this.parent = parent;
        this.button = button;
    }

    @Override
    public void onAction() {
        parent.activity.coin.rarity.copyFrom(new RarityItem());
        ((Button) button).setText(parent.activity.coin.rarity.toString());
    }
}
