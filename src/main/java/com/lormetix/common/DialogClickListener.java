/*
 * Handles the OK button of ConfirmDialogFragment. It reads the owner's listener at click time,
 * calls it with a null result if one is set, and then always dismisses the dialog.
 */
package com.lormetix.common;

import android.content.DialogInterface;

class DialogClickListener implements DialogInterface.OnClickListener {
    final ConfirmDialogFragment owner;

    DialogClickListener(ConfirmDialogFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        DialogActionListener listener = owner.listener;
        if (listener != null) {
            listener.onDialogAction(dialog, null);
        }
        dialog.dismiss();
    }
}
