package com.lormetix.banknotescollection;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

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
        dialog.m(args);

        return dialog;
    }

    @Override
    public void S() {
        super.S();

        // Attach save handler
        if (resultListener != null) {
            final AlertDialog modal = (AlertDialog) fa();
            modal.b(Dialog.BUTTON_POSITIVE).setOnClickListener(
                    new MunitSaveClickListener(this, modal));
        }
    }

    MunitItem munit;

    // Field views
    EditText nameEdit;
    EditText descriptionEdit;
    Button countryButton;

    @Override
    public Dialog n(final Bundle savedInstanceState) {
        // Call base class
        super.n(savedInstanceState);

        // Extract data from arguments bundle
        Bundle args = i();
        // Arguments must hold "munit", or the field setup below fails on null.
        munit = args.getParcelable("munit");

        // Get the layout inflater
        LayoutInflater inflater = (LayoutInflater) d()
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
        final AlertDialog.Builder builder = new AlertDialog.Builder(d());
        // A set title takes priority; otherwise itemId 0 means a new record and any other id means
        // an edit.
        if (!title.isEmpty())
            builder.b(title);
        else
            if (munit.itemId == 0)
                builder.b(a(R.string.title_new, a(R.string.text_coin_munit)));
            else
                builder.b(R.string.menu_edit);
        builder.b(view); // set prepared view
        // Null listener here; the real OK handler is attached in S().
        builder.c(android.R.string.ok, null);
        builder.a(android.R.string.cancel, null);

        return builder.a();
    }
}
