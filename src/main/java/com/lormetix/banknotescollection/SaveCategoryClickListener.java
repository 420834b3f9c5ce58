/*
 * Handles the category dialog's save button: a blank name keeps the dialog open, otherwise the
 * edited category goes to the confirm listener in a bundle and the dialog closes.
 */
package com.lormetix.banknotescollection;

import android.os.Bundle;
import android.view.View;

/**
 * Save button click action listener for UI event on this dialog.
 */
class SaveCategoryClickListener implements View.OnClickListener {

    final CategoryDialogFragment owner;
    final android.support.v7.app.AlertDialog dialog;

    SaveCategoryClickListener(CategoryDialogFragment frag, android.support.v7.app.AlertDialog dialog) {
        owner = frag;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // validateName trims only for the check; on a blank name it shows a toast and focuses the
        // field, and the dialog stays open.
        if (AppSettings.validateName(owner.getActivity(), owner.nameEdit, R.string.text_name)) {
            Bundle res = new Bundle();
            // The stored name is the raw text, not trimmed.
            owner.category.name = owner.nameEdit.getText().toString();
            res.putParcelable("category", owner.category);
            // The listener runs before dismiss and gets the category under the key "category".
            owner.confirmListener.onDialogAction(dialog, res);
            dialog.dismiss();
        }
    }

}
