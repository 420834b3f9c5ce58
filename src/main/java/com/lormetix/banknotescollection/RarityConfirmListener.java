/*
 * Handles the clear button of RarityPickerDialog: a set clearListener receives an empty RarityItem
 * array under "rarity", and the dialog is then dismissed either way.
 */
package com.lormetix.banknotescollection;

import android.content.DialogInterface;
import android.os.Bundle;

class RarityConfirmListener implements DialogInterface.OnClickListener {
    final RarityPickerDialog owner;

    RarityConfirmListener(RarityPickerDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (owner.clearListener != null) {
            Bundle args = new Bundle();
            args.putParcelableArray("rarity", new RarityItem[] {});
            owner.clearListener.onDialogButton(dialog, args);
        }
        owner.getDialog().dismiss();
    }
}
