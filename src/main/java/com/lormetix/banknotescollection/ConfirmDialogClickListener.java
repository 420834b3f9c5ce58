/*
 * On OK, updates the owner's filter and reports it to the owner's listener when one is set. It
 * dismisses the dialog in either case.
 */
package com.lormetix.banknotescollection;

import android.content.DialogInterface;

/**
 * При нажатии ОК.
 */
class ConfirmDialogClickListener implements DialogInterface.OnClickListener {

    /**
     * Владеющий диалог.
     */
    final FilterEditDialog owner;

    ConfirmDialogClickListener(FilterEditDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.filter.updateFiltered();

        if (owner.listener != null) {
            owner.listener.onFilterChosen(owner.filter);
        }

        owner.getDialog().dismiss();
    }
}
