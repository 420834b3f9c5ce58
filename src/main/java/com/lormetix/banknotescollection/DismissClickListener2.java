/*
 * On any dialog button, runs the category picker's callback and then dismisses its dialog; the
 * item index is ignored.
 */
package com.lormetix.banknotescollection;

import android.content.DialogInterface;

class DismissClickListener2 implements DialogInterface.OnClickListener {

    final CategoryPickerDialogFragment owner;

    DismissClickListener2(CategoryPickerDialogFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int item) {
        // The callback is called without a null check, so it must be set first.
        owner.callback.onAction();
        owner.getDialog().dismiss();
    }
}
