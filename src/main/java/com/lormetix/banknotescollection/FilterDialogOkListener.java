/*
 * Handles a status picker button by sending a fresh StatusItem under "status" to the reset
 * listener, if one is set, and then dismissing the dialog.
 */
package com.lormetix.banknotescollection;

import android.content.DialogInterface;
import android.os.Bundle;

class FilterDialogOkListener implements DialogInterface.OnClickListener {
    final StatusPickerDialog owner;

    FilterDialogOkListener(StatusPickerDialog dialog) {
        owner = dialog;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (owner.resetListener != null) {
            Bundle args = new Bundle();
            args.putParcelable("status", new StatusItem());
            owner.resetListener.onDialogButton(dialog, args);
        }
        // The dialog is dismissed whether or not a reset listener is set.
        owner.getDialog().dismiss();
    }
}
