package com.lormetix.banknotescollection;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.lormetix.common.DialogResultListener;

// Dialog to edit munit record
public class MunitEditDialog extends com.lormetix.common.BaseDialogFragment {

    // Constructor
    public MunitEditDialog() {

    }

    /**
     * Passes the item through arguments so it is restored when the dialog is recreated.
     */
    public static MunitEditDialog newInstance(MunitItem munit) {
        // Create arguments bundle
        Bundle args = new Bundle();
        args.putParcelable("munit", munit);

        // Create new instance
        MunitEditDialog dialog = new MunitEditDialog();
        dialog.setArguments(args);

        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();

        // Attach save handler
        if (resultListener != null) {
            final AlertDialog modal = (AlertDialog) getDialog();
            modal.getButton(Dialog.BUTTON_POSITIVE).setOnClickListener(
                    new MunitSaveClickListener(this, modal));
        }
    }

    MunitItem munit;

    /** Gets the edited munit as "munit"; without it OK just closes the dialog. */
    DialogResultListener resultListener;

    // Field views
    EditText nameEdit;
    EditText descriptionEdit;
    Button countryButton;

    @Override
    public Dialog onCreateDialog(final Bundle savedInstanceState) {
        // Call base class
        super.onCreateDialog(savedInstanceState);

        // Extract data from arguments bundle
        Bundle args = getArguments();
        // Arguments must hold "munit", or the field setup below fails on null.
        munit = args.getParcelable("munit");

        // Get the layout inflater
        LayoutInflater inflater = (LayoutInflater) getActivity()
                .getSystemService(Activity.LAYOUT_INFLATER_SERVICE);

        // Inflate and set the layout for the dialog
        final View view = inflater.inflate(R.layout.edit_munit, null);

        // Initialize fields
        nameEdit = (EditText) view.findViewById(R.id.editName);
        nameEdit.setText(munit.name);
        descriptionEdit = (EditText) view.findViewById(R.id.editDescription);
        descriptionEdit.setText(munit.description);
        countryButton = (Button) view.findViewById(R.id.btnCountry);
        // Builds a temporary country item only to get the button caption.
        CountryItem country = new CountryItem(munit.countryId, munit.countryName, munit.countryDescription);
        countryButton.setText(country.toString());
        countryButton.setOnClickListener(new CountryClickListener2(this));

        // Build the dialog
        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // A set title takes priority; otherwise itemId 0 means a new record and any other id means
        // an edit.
        if (!title.isEmpty())
            builder.setTitle(title);
        else
            if (munit.itemId == 0)
                builder.setTitle(getString(R.string.title_new, getString(R.string.text_coin_munit)));
            else
                builder.setTitle(R.string.menu_edit);
        builder.setView(view); // set prepared view
        // Null listener here; the real OK handler is attached in onStart().
        builder.setPositiveButton(android.R.string.ok, null);
        builder.setNegativeButton(android.R.string.cancel, null);

        return builder.create();
    }
}
