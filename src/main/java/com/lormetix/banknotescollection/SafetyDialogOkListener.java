/*
 * Button handler of the safety dialog. When a listener is set, it reports the choice through
 * onDialogDismiss. It then dismisses the dialog whether or not a listener exists.
 */
package com.lormetix.banknotescollection;

import android.content.DialogInterface;
import android.os.Bundle;

class SafetyDialogOkListener implements DialogInterface.OnClickListener {

    final SafetyDialogFragment owner;

    SafetyDialogOkListener(SafetyDialogFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (owner.listener != null) {
            Bundle args = new Bundle();
            // The "all rows" result carries a newly built empty SafetyItem under "safety".
            args.putParcelable("safety", new SafetyItem());
            owner.listener.onDialogDismiss(dialog, args);
        }
        owner.getDialog().dismiss();
    }

}
