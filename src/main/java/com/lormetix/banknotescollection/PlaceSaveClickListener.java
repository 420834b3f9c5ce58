/*
 * Saves the place edit dialog: after the name passes validation, it writes the name into the
 * dialog's place, sends that place under "place" to the result listener and closes the dialog.
 */
package com.lormetix.banknotescollection;

import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;

class PlaceSaveClickListener implements View.OnClickListener {

    final PlaceEditDialog fragment;
    final AlertDialog dialog;

    PlaceSaveClickListener(PlaceEditDialog fragment, AlertDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {

        // Check the values.
        if (!AppSettings.validateName(fragment.getActivity(), fragment.nameField, R.string.text_name))
                return;

        // Update the item values.
        Bundle args = new Bundle();
        // Reached only when validateName succeeds; otherwise the dialog stays open. The fragment's
        // own place object is changed, so it holds the new name before the listener runs.
        fragment.place.name = fragment.nameField.getText().toString();
        args.putParcelable("place", fragment.place);

        // dismiss the dialog
        fragment.resultListener.onDialogAction(dialog, args);
        dialog.dismiss();
    }
}
