/*
 * Handles a safety picker button by running the owner's buttonUpdater action and then dismissing
 * the dialog.
 */
package com.lormetix.banknotescollection;

import android.content.DialogInterface;

class SafetyDialogCancelListener implements DialogInterface.OnClickListener {
    final StatusPickerDialog owner;

    SafetyDialogCancelListener(StatusPickerDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // buttonUpdater must be set before the button is pressed.
        owner.buttonUpdater.onAction();

        owner.getDialog().dismiss();
    }
}
