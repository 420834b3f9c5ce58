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
 * Dialog that edits a country's name and description; OK closes it only after the name is
 * validated and hands the country on as "country".
 */
public class CountryEditDialogFragment extends BaseDialogFragment {
    CountryItem country;
    EditText nameEdit;
    EditText descriptionEdit;
    /** Gets the edited country; without it OK just closes the dialog. */
    DialogActionListener resultListener;

    /**
     * The country travels in the arguments, so onCreateDialog can read it again when the fragment
     * is recreated.
     */
    public static CountryEditDialogFragment newInstance(CountryItem country) {
        CountryEditDialogFragment dialog = new CountryEditDialogFragment();
        Bundle args = new Bundle();
        args.putParcelable("country", country);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The positive button is replaced once the dialog exists, so a failed check keeps it open.
        if (resultListener != null) {
            // super.onStart has already shown the dialog, so getButton finds the positive button
            // here; before showing it is null.
            AlertDialog dialog = (AlertDialog) getDialog();
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new CountryEditSaveListener(this, dialog));
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        super.onCreateDialog(savedInstanceState);
        // Read again on every build; both text fields are filled from it, so the "country"
        // argument must be present.
        country = getArguments().getParcelable("country");

        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent because the AlertDialog supplies the container through
        // setView.
        View view = inflater.inflate(R.layout.edit_country, null);
        nameEdit = (EditText) view.findViewById(R.id.editName);
        nameEdit.setText(country.name);
        descriptionEdit = (EditText) view.findViewById(R.id.editDescription);
        descriptionEdit.setText(country.description);

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // An explicit title wins; otherwise id 0 means a new country.
        if (!title.isEmpty())
            builder.setTitle(title);
        else if (country.id == 0)
            builder.setTitle(getString(R.string.title_new, getString(R.string.text_coin_country)));
        else
            builder.setTitle(R.string.menu_edit);
        builder.setView(view);
        // The real OK handler is attached in onStart.
        builder.setPositiveButton(android.R.string.ok, null);
        // Cancel just closes the dialog; resultListener is never called and the country keeps its
        // old values.
        builder.setNegativeButton(android.R.string.cancel, null);
        return builder.create();
    }
}
