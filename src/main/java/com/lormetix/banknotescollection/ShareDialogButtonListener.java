/*
 * Handles the share dialog's cancel button. It passes the fragment's arguments to the cancel
 * listener and then dismisses the dialog. When no cancel listener is set, it returns at once and
 * the dialog stays open.
 */
package com.lormetix.banknotescollection;

import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;

/**
 * При нажатии кнопки передаёт аргументы слушателю и закрывает диалог.
 */
class ShareDialogButtonListener implements View.OnClickListener {

    /**
     * Владеющий фрагмент.
     */
    final ShareDialogFragment owner;

    /**
     * Владеющий диалог.
     */
    final AlertDialog dialog;

    ShareDialogButtonListener(ShareDialogFragment owner,
                              AlertDialog dialog) {

        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        if (owner.cancelListener == null) {
            return;
        }

        Bundle args = owner.getArguments();
        owner.cancelListener.onDialogResult(dialog, args);
        dialog.dismiss();
    }
}
