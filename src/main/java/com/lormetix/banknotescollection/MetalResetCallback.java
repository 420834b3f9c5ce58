/*
 * Resets the fragment's metal to a default MetalItem, then shows its text on the button, which is
 * cast to Button.
 */
package com.lormetix.banknotescollection;

import android.view.View;
import android.widget.Button;

import com.lormetix.common.ActionCallback;

class MetalResetCallback implements ActionCallback {
    final OpenMetalDialogListener owner;
    final View button;

    MetalResetCallback(OpenMetalDialogListener owner, View button) {
        this.owner = owner;
        this.button = button;
    }

    @Override
    public void onAction() {
        // Copying into the existing object, rather than reassigning it, keeps the fragment's
        // metalItem the same instance.
        this.owner.fragment.metalItem.copyFrom(new MetalItem());
        ((Button) this.button).setText(this.owner.fragment.metalItem.toString());
    }
}
