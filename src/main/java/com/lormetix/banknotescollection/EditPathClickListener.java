/*
 * Handles OK in the edit-path dialog. It sends the typed path and the delete-after-migration check
 * state to the fragment's listener under the fragment's key constants, then closes the dialog.
 */
package com.lormetix.banknotescollection;

import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;

class EditPathClickListener implements View.OnClickListener {

    final EditPathDialogFragment fragment;
    final AlertDialog dialog;

    EditPathClickListener(EditPathDialogFragment fragment, AlertDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {

        // Without a listener nothing is sent, but the dialog still closes.
        if (fragment.listener != null) {
            Bundle args = new Bundle();
            args.putBoolean(EditPathDialogFragment.deleteAfterMigrationKey,
                    fragment.deleteFileCheckBox.isChecked());
            args.putString(EditPathDialogFragment.migrationPathKey,
                    fragment.pathTextView.getText().toString());
            fragment.listener.onDialogAction(dialog, args);
        }
        dialog.dismiss();
    }
}
