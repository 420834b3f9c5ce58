/*
 * On a mint picker dialog button, sends the clear listener, if set, a bundle whose "mint" entry is
 * an empty MintItem array, then dismisses the dialog.
 */
package com.lormetix.banknotescollection;

import android.content.DialogInterface;
import android.os.Bundle;

class MintPickClickListener implements DialogInterface.OnClickListener {
    MintPickClickListener(MintPickerDialog owner) {
        this.owner = owner;
    }

    final MintPickerDialog owner;

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (owner.clearListener != null) {
            Bundle result = new Bundle();
            result.putParcelableArray("mint", new MintItem[0]);
            owner.clearListener.onDialogButton(dialog, result);
        }
        // Dismissing runs even with no listener set, so the button always closes the picker.
        owner.getDialog().dismiss();

    }
}
