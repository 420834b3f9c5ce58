package com.lormetix.banknotescollection;

import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;

/**
 * OK button of the metal edit dialog: checks the name, then hands the metal on and closes.
 */
class MetalEditSaveListener implements View.OnClickListener {
    final MetalEditDialog owner;
    final AlertDialog dialog;

    MetalEditSaveListener(MetalEditDialog owner, AlertDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // If the name is invalid, the dialog stays open and the metal keeps its old name.
        if (!AppSettings.validateName(owner.getActivity(), owner.nameEdit, R.string.text_name))
            return;
        owner.metal.name = owner.nameEdit.getText().toString();
        Bundle result = new Bundle();
        result.putParcelable("metal", owner.metal);
        // The listener gets the metal before the dialog closes. It is never null here, as onStart
        // attaches this listener only when confirmListener is set.
        owner.confirmListener.onDialogAction(dialog, result);
        dialog.dismiss();
    }
}
