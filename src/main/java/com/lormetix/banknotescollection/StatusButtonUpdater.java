package com.lormetix.banknotescollection;

import android.view.View;
import android.widget.Button;

import com.lormetix.common.DialogCallback;

/**
 * Callback for the status dialog's reset button.
 */
class StatusButtonUpdater implements DialogCallback {

    final StatusClickListener owner;
    final View button;

    StatusButtonUpdater(final StatusClickListener owner, View button) {
        this.owner = owner;
        this.button = button;
    }

    // Method called by status selector dialog
    @Override
    public void onDialogButton() {
        // Restore default status
        owner.activity.coin.status.copyFrom(new StatusItem());
        // Update button text
        ((Button) button).setText(owner.activity.coin.status.toString());
    }
}
