/*
 * Dialog button handler for the metal picker: it runs the picker's cancelled callback first, then
 * dismisses the picker's dialog.
 */
package com.lormetix.banknotescollection;

import android.content.DialogInterface;

class ConfirmDismissListener implements DialogInterface.OnClickListener {
    final MetalPickerDialog fragment;

    ConfirmDismissListener(MetalPickerDialog fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        fragment.cancelledCallback.onAction();
        fragment.getDialog().dismiss();
    }
}
