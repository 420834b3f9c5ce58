package com.lormetix.banknotescollection;

import android.view.View;
import android.widget.Button;

import com.lormetix.common.ActionCallback;

/**
 * A listener that resets the munit and updates the display value of the munit button
 *
 */
class ButtonTextUpdater implements ActionCallback {
    /**
     * Gives access to the activity's coin whose munit is reset.
     */
    final MunitPickerClickListener owner;
    final View button;

    ButtonTextUpdater(MunitPickerClickListener owner, View button) {
        this.owner = owner;
        this.button = button;
    }

    @Override
    public void onAction() {
        // Resets to an empty munit first so the button text reflects the cleared value.
        owner.activity.coin.munit.copyFrom(new MunitItem());
        ((Button)button).setText(owner.activity.coin.munit.toString());
    }
}
