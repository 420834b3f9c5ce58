package com.lormetix.banknotescollection;

import android.content.DialogInterface;

class CancelFilterListener implements DialogInterface.OnClickListener {

    final MintFilterDialog owner;

    CancelFilterListener(MintFilterDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // callback must be non-null here; onClear runs before the dialog is dismissed.
        owner.filterListener.onAction();
        owner.getDialog().dismiss();
    }

}
