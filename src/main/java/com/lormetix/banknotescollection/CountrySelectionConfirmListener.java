/*
 * Handles the clear button of CountryPickerDialog: if a clearListener is set, it gets an empty
 * CountryItem array under "country", and the dialog is dismissed in either case.
 */
package com.lormetix.banknotescollection;

import android.content.DialogInterface;
import android.os.Bundle;

class CountrySelectionConfirmListener implements DialogInterface.OnClickListener {
    final CountryPickerDialog owner;

    CountrySelectionConfirmListener(CountryPickerDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (owner.clearListener != null) {
            Bundle args = new Bundle();
            args.putParcelableArray("country", new CountryItem[] {});
            owner.clearListener.onDialogButton(dialog, args);
        }
        owner.getDialog().dismiss();
    }
}
