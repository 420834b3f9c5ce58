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
 * Dialog that edits a place's name; OK closes it only after the name is validated and hands the
 * place on as "place".
 */
public class PlaceEditDialog extends BaseDialogFragment {
    PlaceItem place;
    EditText nameField;
    /** Gets the edited place; without it OK just closes the dialog. */
    DialogActionListener resultListener;

    /**
     * The place goes into the arguments so it is read again when the dialog is recreated.
     */
    public static PlaceEditDialog newInstance(PlaceItem place) {
        PlaceEditDialog dialog = new PlaceEditDialog();
        Bundle args = new Bundle();
        args.putParcelable("place", place);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void onStart() {
        // super.onStart shows the dialog, and only then does getButton return its buttons.
        super.onStart();
        // The positive button is replaced once the dialog exists, so a failed check keeps it open.
        if (resultListener != null) {
            AlertDialog dialog = (AlertDialog) getDialog();
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new PlaceSaveClickListener(this, dialog));
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        super.onCreateDialog(savedInstanceState);
        // Read from the arguments on every creation, so edits made to a previous instance's place
        // are not carried over.
        place = getArguments().getParcelable("place");

        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // No parent is passed; the AlertDialog supplies the container.
        View view = inflater.inflate(R.layout.edit_text, null);
        nameField = (EditText) view.findViewById(R.id.editName);
        nameField.setText(place.name);

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // An explicit title wins; otherwise id 0 means a new place.
        if (!title.isEmpty())
            builder.setTitle(title);
        else if (place.id == 0)
            builder.setTitle(getString(R.string.title_new, getString(R.string.text_coin_place)));
        else
            builder.setTitle(R.string.menu_edit);
        builder.setView(view);
        // The real OK handler is attached in onStart.
        builder.setPositiveButton(android.R.string.ok, null);
        builder.setNegativeButton(android.R.string.cancel, null);
        return builder.create();
    }
}
