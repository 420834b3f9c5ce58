/*
 * Save handler for the mint editor dialog. Only when both the name field and the country button
 * pass validation does it copy the typed name into the owner's mint, send it as "mint" to the
 * callback and dismiss the dialog. Otherwise the dialog stays open.
 */
package com.lormetix.banknotescollection;

import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;

class MintSaveClickListener implements View.OnClickListener {
    final EditMintDialogFragment owner;
    final AlertDialog dialog;

    MintSaveClickListener(EditMintDialogFragment owner, AlertDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // && stops early, so the country check runs only after the name passes.
        if (AppSettings.validateName(owner.getActivity(), owner.nameField, R.string.text_name)
                && AppSettings.validateName(owner.getActivity(), owner.countryButton, R.string.text_coin_country)) {
            Bundle result = new Bundle();
            owner.mint.name = owner.nameField.getText().toString();
            result.putParcelable("mint", owner.mint);
            owner.callback.onDialogAction(dialog, result);
            dialog.dismiss();
        }
    }
}
