/*
 * Handles a catalog dialog button by sending a fresh CatalogItem under "catalog" to the reset
 * listener, if one is set, and then dismissing the dialog.
 */
package com.lormetix.banknotescollection;

import android.content.DialogInterface;
import android.os.Bundle;

class CatalogDialogOkListener implements DialogInterface.OnClickListener {
    final CatalogDialogFragment owner;

    CatalogDialogOkListener(CatalogDialogFragment aThis) {
        owner = aThis;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (owner.resetListener != null) {
            Bundle args = new Bundle();
            args.putParcelable("catalog", new CatalogItem());
            owner.resetListener.onDialogButton(dialog, args);
        }
        // The dialog is dismissed whether or not a reset listener is set.
        owner.getDialog().dismiss();
    }
}
