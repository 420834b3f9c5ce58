package com.lormetix.banknotescollection;

import android.support.v7.app.AlertDialog;
import android.view.View;

/**
 * OK button of FormDialogFragment: the dialog stays open until every field is valid, then the
 * result listener saves the values and closes the dialog.
 */
class ValidatedClickListener implements View.OnClickListener {
    final FormDialogFragment owner;
    final AlertDialog dialog;

    ValidatedClickListener(FormDialogFragment owner, AlertDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // Any invalid field keeps the dialog open.
        if (!owner.validateInputs())
            return;

        // With a result listener the dialog stays open here; the listener must dismiss it, as
        // SaveListener does after saving.
        if (owner.resultListener != null)
            owner.resultListener.onDialogAction(dialog, null);
        else
            dialog.dismiss();
    }
}
