/*
 * Handles the confirm button of the photo link dialog. It puts the edited text under link_path,
 * passes it to the owner's result listener, then dismisses the dialog.
 */
package com.lormetix.banknotescollection;

import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;

class LinkInputListener implements View.OnClickListener {
    final PhotoLinkDialog owner;
    final AlertDialog dialog;

    LinkInputListener(PhotoLinkDialog owner, AlertDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        Bundle bundle = new Bundle();
        bundle.putString("link_path", owner.nameEdit.getText().toString());

        // resultListener is called without a null check, so it must be set before the dialog is
        // shown.
        owner.resultListener.onDialogAction(dialog, bundle);

        dialog.dismiss();

    }
}
