/*
 * The dismiss listener is optional. When it is set, it gets the dialog and a null result while the
 * dialog is still showing. The dialog is dismissed either way.
 */
package com.lormetix.banknotescollection;

import android.support.v7.app.AlertDialog;
import android.view.View;

/**
 * Cancel button of FormDialogFragment: tells the dismiss listener, then closes the dialog.
 */
class DismissClickListener3 implements View.OnClickListener {
    final FormDialogFragment owner;
    final AlertDialog dialog;

    DismissClickListener3(FormDialogFragment owner, AlertDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        if (owner.dismissListener != null)
            owner.dismissListener.onDialogResult(dialog, null);

        dialog.dismiss();
    }
}
