/*
 * Edits a status name in an alert dialog. newInstance stores the status in the arguments,
 * onCreateDialog builds the form and title from it, and onStart replaces the OK handler with name
 * validation when a result listener is set.
 */
package com.lormetix.banknotescollection;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.lormetix.common.BaseDialogFragment;
import com.lormetix.common.DialogActionListener;

public class StatusEditDialogFragment extends BaseDialogFragment {
    StatusItem status;
    EditText nameField;
    /** Gets the edited status as "status"; without it OK just closes the dialog. */
    DialogActionListener resultListener;

    @Override
    public void onStart() {
        super.onStart();
        // Buttons exist only after the dialog is shown, so the OK handler is replaced here rather
        // than in onCreateDialog; the replacement stops AlertDialog from closing the dialog itself
        // on OK.
        if (resultListener != null) {
            AlertDialog dialog = (AlertDialog) getDialog();
            Button positiveButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
            positiveButton.setOnClickListener(new NameValidateClickListener(this, dialog));
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        super.onCreateDialog(savedInstanceState);
        // The arguments must hold a "status" item, as newInstance provides; without one, status is
        // null and status.name throws.
        status = (StatusItem) this.getArguments().getParcelable("status");

        LayoutInflater inflater = (LayoutInflater) getActivity()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.edit_text, null);
        nameField = (EditText) view.findViewById(R.id.editName);
        nameField.setText(status.name);

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // A non-empty title from BaseDialogFragment wins; otherwise id 0 gives the "new" title
        // built with the coin status text, and any other id gives the edit title.
        if (!title.isEmpty()) {
            builder.setTitle(title);
        } else {
            if (status.id == 0) {
                builder.setTitle(getString(R.string.title_new,
                        getString(R.string.text_coin_status)));
            } else {
                builder.setTitle(R.string.menu_edit);
            }
        }
        builder.setView(view);
        // A null listener is used here; the real OK behavior is set in onStart.
        builder.setPositiveButton(android.R.string.ok, null);
        builder.setNegativeButton(android.R.string.cancel, null);
        return builder.create();
    }

    public static StatusEditDialogFragment newInstance(StatusItem status) {
        StatusEditDialogFragment dialogFragment = new StatusEditDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("status", status);
        dialogFragment.setArguments(bundle);
        return dialogFragment;
    }
}
