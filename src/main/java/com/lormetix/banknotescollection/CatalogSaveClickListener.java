package com.lormetix.banknotescollection;

import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;

/**
 * OK button of the catalog edit dialog: checks the name, then hands the catalog on and closes.
 */
class CatalogSaveClickListener implements View.OnClickListener {
    final CatalogEditDialog owner;
    final AlertDialog dialog;

    CatalogSaveClickListener(CatalogEditDialog owner, AlertDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // If the name check fails, the dialog stays open and the catalog keeps its old name.
        if (!AppSettings.validateName(owner.getActivity(), owner.nameEdit, R.string.text_name))
            return;
        owner.catalog.name = owner.nameEdit.getText().toString();
        Bundle result = new Bundle();
        result.putParcelable("catalog", owner.catalog);
        // The result is handed on before dismiss, so the listener still gets the dialog while it
        // is open.
        owner.resultListener.onDialogAction(dialog, result);
        dialog.dismiss();
    }
}
