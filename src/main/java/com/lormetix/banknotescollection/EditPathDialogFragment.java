/*
 * Builds a dialog where the user edits the photos path and chooses whether files are deleted after
 * migration. onCreateDialog inflates the layout, fills the path from AppSettings and connects the
 * browse button. onStart then replaces the OK button's handler with EditPathClickListener, which
 * reads pathTextView and deleteFileCheckBox and reports to listener. The views are kept in fields
 * so that the handler can read them after creation.
 */
package com.lormetix.banknotescollection;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.lormetix.common.BaseDialogFragment;
import com.lormetix.common.DialogActionListener;

public class EditPathDialogFragment extends BaseDialogFragment {

    /**
     * Bundle keys shared with EditPathClickListener and whoever reads the result.
     */
    public static String deleteAfterMigrationKey = "delete_after_migration";
    public static String migrationPathKey = "migration_path";
    TextView pathTextView;
    /** Receives the chosen path and delete flag when OK is pressed. */
    DialogActionListener listener;
    CheckBox deleteFileCheckBox;

    @Override
    public void onStart() {
        super.onStart();

        // override default button behavior
        AlertDialog d = (AlertDialog) getDialog();
        // The dialog's buttons exist only once it is shown, hence onStart. Setting the button's
        // own click listener bypasses AlertDialog's automatic dismiss, so EditPathClickListener
        // decides when the dialog closes.
        if (d != null) {
            Button positiveButton = d.getButton(AlertDialog.BUTTON_POSITIVE);
            positiveButton.setOnClickListener(new EditPathClickListener(this, d));
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        AppSettings settings = AppSettings.getInstance();
        // Get the layout inflater
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.edit_path, null);

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(R.string.menu_edit_path);

        deleteFileCheckBox = (CheckBox)view.findViewById(R.id.checkDeleteFile);

        pathTextView = (TextView)view.findViewById(R.id.editPath);
        // The path field starts with the settings' photosPath.
        pathTextView.setText(settings.photosPath);

        // set FILE open dialog
        Button btnPath = (Button)view.findViewById(R.id.btnPath);
        btnPath.setOnClickListener(new FileOpenClickListener(this, settings));

        builder.setView(view);
        // Add action buttons
        builder.setPositiveButton(android.R.string.ok, null);
        builder.setNegativeButton(android.R.string.cancel, null);
        AlertDialog dialog = builder.create();
        // Resizes the window when the soft keyboard opens, so the path field and buttons stay
        // visible.
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        return dialog;
    }
}
