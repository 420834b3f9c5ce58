package com.lormetix.banknotescollection;

import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;

// Save dialog field values
class MunitSaveClickListener implements View.OnClickListener {
    MunitSaveClickListener(MunitEditDialog owner, AlertDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Validate required fields
        if (!AppSettings.validateName(owner.getActivity(), owner.nameEdit, R.string.text_name)) return;
        // Country is validated through its button caption, so an unset country stops the save just
        // like an empty name.
        if (!AppSettings.validateName(owner.getActivity(), owner.countryButton, R.string.text_coin_country))
            return;

        // Build result bundle
        Bundle bundle = new Bundle();
        owner.munit.name = owner.nameEdit.getText().toString(); // write name from EditText
        owner.munit.description = owner.descriptionEdit.getText().toString(); // write description from EditText
        // Bundle carries the same object that was edited, so the owner's munit already holds the
        // new values.
        bundle.putParcelable("munit", owner.munit); // munit->bundle

        // Send bundle to caller and close dialog
        owner.resultListener.onDialogResult(dialog, bundle);
        // Dismissed only after the listener has run; a failed validation leaves the dialog open.
        dialog.dismiss();
    }

    final MunitEditDialog owner;
    final AlertDialog dialog;
}
