package com.lormetix.banknotescollection;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {
    final CountryPickerFragment owner;

    DismissDialogListener(CountryPickerFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // Lets the helper release its state before the dialog goes away.
        owner.helper.onClose();

        // Dismiss dialog
        owner.getDialog().dismiss();
    }
}
