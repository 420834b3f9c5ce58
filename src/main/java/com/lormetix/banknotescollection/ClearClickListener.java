/*
 * Dialog button handler that runs the dialog's clear callback and then closes the place dialog.
 */
package com.lormetix.banknotescollection;

import android.content.DialogInterface;

class ClearClickListener implements DialogInterface.OnClickListener {
    final PlaceCatalogDialog fragment;

    ClearClickListener(PlaceCatalogDialog fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int arg1) {
        // clearCallback is called without a null check, so it must be set before this button is
        // pressed.
        fragment.clearCallback.onAction();
        fragment.getDialog().dismiss();
    }
}
