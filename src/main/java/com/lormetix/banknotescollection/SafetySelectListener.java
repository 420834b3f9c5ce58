package com.lormetix.banknotescollection;

import android.content.DialogInterface;
import android.os.Bundle;

/**
 * "All rows" button of the safety picker: reports an empty selection to the clear listener, then
 * closes the picker.
 */
class SafetySelectListener implements DialogInterface.OnClickListener {
    final SafetyPickerDialog owner;

    SafetySelectListener(SafetyPickerDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (owner.clearListener != null) {
            Bundle args = new Bundle();
            // An empty array and an empty "selected" text stand for no grade chosen.
            args.putParcelableArray("safety", new SafetyItem[] {});
            args.putString("selected", "");
            owner.clearListener.onDialogButton(dialog, args);
        }
        // The picker closes whether or not a clear listener is set.
        owner.getDialog().dismiss();
    }
}
