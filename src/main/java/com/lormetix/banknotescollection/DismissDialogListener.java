package com.lormetix.banknotescollection;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {
    final CountryPickerFragment owner;

    DismissDialogListener(CountryPickerFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // Runs the clear callback before the dialog goes away.
        owner.clearListener.onAction();

        // Dismiss dialog
        owner.getDialog().dismiss();
    }
}
