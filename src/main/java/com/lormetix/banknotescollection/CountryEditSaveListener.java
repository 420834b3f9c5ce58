/*
 * Installed over the positive button by CountryEditDialogFragment.onStart, so returning early
 * leaves the dialog open. On success the edited fields are written into the fragment's own country
 * object, and that object is then handed to the listener.
 */
package com.lormetix.banknotescollection;

import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;

/**
 * OK button of the country edit dialog: checks the name, then hands the country on and closes.
 */
class CountryEditSaveListener implements View.OnClickListener {
    final CountryEditDialogFragment owner;
    final AlertDialog dialog;

    CountryEditSaveListener(CountryEditDialogFragment owner, AlertDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // A name that fails the check stops here, before the country object is touched.
        if (!AppSettings.validateName(owner.getActivity(), owner.nameEdit, R.string.text_name))
            return;
        owner.country.name = owner.nameEdit.getText().toString();
        owner.country.description = owner.descriptionEdit.getText().toString();
        Bundle result = new Bundle();
        result.putParcelable("country", owner.country);
        // resultListener is non-null here because onStart only installs this handler when a
        // listener is set.
        owner.resultListener.onDialogAction(dialog, result);
        dialog.dismiss();
    }
}
