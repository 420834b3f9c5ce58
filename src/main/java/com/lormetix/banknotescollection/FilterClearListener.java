package com.lormetix.banknotescollection;

import android.content.DialogInterface;

/**
 * The "clear" button of the munit picker: runs the clear callback, then closes the picker.
 */
class FilterClearListener implements DialogInterface.OnClickListener {
    final MunitListDialogFragment owner;

    FilterClearListener(MunitListDialogFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // activeFilter must be set before the picker is shown; the callback runs before the picker
        // is closed.
        owner.activeFilter.onAction();
        owner.getDialog().dismiss();
    }
}
