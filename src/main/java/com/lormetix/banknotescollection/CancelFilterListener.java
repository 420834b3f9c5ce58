package com.lormetix.banknotescollection;

import android.content.DialogInterface;

class CancelFilterListener implements DialogInterface.OnClickListener {

    final MintFilterDialog owner;

    CancelFilterListener(MintFilterDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // filterListener must be non-null here; onAction runs before the dialog is dismissed.
        owner.filterListener.onAction();
        owner.getDialog().dismiss();
    }

}
