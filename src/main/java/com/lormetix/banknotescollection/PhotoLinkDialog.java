/*
 * Dialog fragment with one text edit, prefilled from the "link_path" argument, plus OK, cancel and
 * clear buttons. onCreateDialog creates the buttons without listeners. onStart, which runs once
 * the dialog exists, replaces the OK and clear handlers with LinkInputListener and
 * ClearTextClickListener, so pressing those buttons no longer dismisses the dialog by itself.
 */
package com.lormetix.banknotescollection;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.lormetix.common.BaseDialogFragment;
import com.lormetix.common.DialogActionListener;

/** Photo link dialog.*/
public class PhotoLinkDialog extends BaseDialogFragment {
    /**
     * Tag string for showing this dialog.
     */
    static String TAG = "photo_link_dialog";
    private String linkPath;
    EditText nameEdit;
    /** Receives the typed link under "link_path". */
    DialogActionListener resultListener;

    @Override
    public void onStart() {
        super.onStart();
        // Without a result listener the default handlers stay, so OK and clear just close the
        // dialog.
        if (resultListener == null) {
            return;
        }
        // AlertDialog buttons can be fetched only after the dialog has been created and shown,
        // which is why this runs in onStart rather than in onCreateDialog.
        AlertDialog dialog = (AlertDialog) getDialog();
        // override Ok button listener
        dialog.getButton(Dialog.BUTTON_POSITIVE).
            setOnClickListener(new LinkInputListener(this, dialog));
        // override clear button listener
        dialog.getButton(Dialog.BUTTON_NEUTRAL).
            setOnClickListener(new ClearTextClickListener(this));
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // build basic dialog
        super.onCreateDialog(savedInstanceState);
        Bundle bundle = getArguments();
        // getArguments must be non-null; a missing "link_path" leaves the edit empty.
        linkPath = bundle.getString("link_path");
        LayoutInflater inflater = (LayoutInflater) getActivity()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View edit_link_layout = inflater.inflate(R.layout.edit_link, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(
                getActivity());
        builder.setTitle(R.string.menu_edit);
        nameEdit = (EditText) edit_link_layout.findViewById(R.id.editName);
        nameEdit.setText(linkPath);
        builder.setView(edit_link_layout);
        builder.setPositiveButton(android.R.string.ok, null);
        builder.setNegativeButton(android.R.string.cancel, null);
        // The neutral button carries the clear-filter label and serves as the clear button once
        // onStart replaces its handler.
        builder.setNeutralButton(R.string.clear_filter, null);
        return builder.create();
    }
}
