package com.lormetix.banknotescollection;

import android.content.DialogInterface;

class CancelSafetyListener implements DialogInterface.OnClickListener {

    final SafetyDialogFragment owner;

    CancelSafetyListener(SafetyDialogFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // clearListener must be non-null here; onAction runs before the dismiss.
        owner.clearListener.onAction();
        owner.getDialog().dismiss();
    }

}
