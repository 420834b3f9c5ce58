/*
 * Dialog button handler that runs the fragment's clear action and then closes the dialog.
 */
package com.lormetix.banknotescollection;

import android.content.DialogInterface;

class DismissClickListener implements DialogInterface.OnClickListener {
    final CatalogDialogFragment fragment;

    DismissClickListener(CatalogDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // clearListener must be set before this button can be pressed; the clear action runs
        // before dismissal.
        fragment.clearListener.onAction();
        fragment.getDialog().dismiss();
    }
}
