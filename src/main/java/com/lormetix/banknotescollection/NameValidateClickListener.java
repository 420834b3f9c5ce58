/*
 * Replaces the default OK action of the status edit dialog so the dialog stays open until the name
 * passes validation.
 */
package com.lormetix.banknotescollection;

import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;

class NameValidateClickListener implements View.OnClickListener {
    final StatusEditDialogFragment fragment;
    final AlertDialog dialog;

    NameValidateClickListener(StatusEditDialogFragment fragment, AlertDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // When validateName returns false, nothing runs and the dialog stays open for correction.
        if (AppSettings.validateName(fragment.getActivity(), fragment.nameField,
                R.string.text_name)) {
            Bundle args = new Bundle();
            // The typed name is written into the fragment's own status object before it is
            // bundled, so that object also holds the edited name.
            fragment.status.name = fragment.nameField.getText().toString();
            args.putParcelable("status", fragment.status);
            // The result is delivered before dismiss, while the dialog is still valid.
            fragment.resultListener.onDialogAction(dialog, args);
            dialog.dismiss();
        }
    }
}
