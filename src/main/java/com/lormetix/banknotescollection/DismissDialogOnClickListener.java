/*
 * Dialog button handler for the rarity picker: it runs the owner's clear callback, then dismisses
 * the picker dialog.
 */
package com.lormetix.banknotescollection;

import android.content.DialogInterface;

class DismissDialogOnClickListener implements DialogInterface.OnClickListener {
    final RarityPickerDialog2 owner;

    DismissDialogOnClickListener(RarityPickerDialog2 owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Runs the clear callback before dismissal.
        owner.callback.onAction();

        // Dismiss dialog
        owner.getDialog().dismiss();
    }
}
