package com.lormetix.banknotescollection;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.lormetix.common.BaseDialogFragment;
import com.lormetix.common.DialogActionListener;

/**
 * Dialog that edits a metal's name; OK closes it only after the name is validated and hands the
 * metal on as "metal".
 */
public class MetalEditDialog extends BaseDialogFragment {
    /**
     * Taken from the arguments. The save listener writes the new name into this same object.
     */
    MetalItem metal;
    EditText nameEdit;
    /** Gets the edited metal; without it OK just closes the dialog. */
    DialogActionListener confirmListener;

    public static MetalEditDialog newInstance(MetalItem metal) {
        MetalEditDialog dialog = new MetalEditDialog();
        Bundle args = new Bundle();
        args.putParcelable("metal", metal);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The positive button is replaced once the dialog exists, so a failed check keeps it open.
        if (confirmListener != null) {
            // super.onStart has shown the dialog, so its buttons exist at this point.
            AlertDialog dialog = (AlertDialog) getDialog();
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new MetalEditSaveListener(this, dialog));
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        super.onCreateDialog(savedInstanceState);
        // Only newInstance sets these arguments, and a metal must be given there.
        metal = getArguments().getParcelable("metal");

        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.edit_text, null);
        nameEdit = (EditText) view.findViewById(R.id.editName);
        // The field starts with the current name; for a new metal, with the name it was created
        // with.
        nameEdit.setText(metal.name);

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // An explicit title wins; otherwise id 0 means a new metal.
        if (!title.isEmpty())
            builder.setTitle(title);
        else if (metal.id == 0)
            builder.setTitle(getString(R.string.title_new, getString(R.string.text_coin_metal)));
        else
            builder.setTitle(R.string.menu_edit);
        builder.setView(view);
        // The real OK handler is attached in onStart.
        builder.setPositiveButton(android.R.string.ok, null);
        // Cancel only closes the dialog: the metal is changed only by the save listener.
        builder.setNegativeButton(android.R.string.cancel, null);
        return builder.create();
    }
}
