package com.lormetix.banknotescollection;

import android.content.DialogInterface;
import android.os.Bundle;

/**
 * The "all rows" button of the munit picker: hands on an empty munit, meaning no munit.
 */
class MunitConfirmListener implements DialogInterface.OnClickListener {
    final MunitListDialogFragment owner;

    MunitConfirmListener(MunitListDialogFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (owner.actionListener != null) {
            Bundle args = new Bundle();
            // An empty MunitItem means no munit, so the receiver gets an object rather than null.
            args.putParcelable("munit", new MunitItem());
            owner.actionListener.onDialogButton(dialog, args);
        }
        // The picker closes whether or not a listener is set.
        owner.getDialog().dismiss();
    }
}
