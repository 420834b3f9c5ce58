/*
 * Hands the owner's clearListener a new default MetalItem under "metal" when the button is
 * pressed, then dismisses the picker dialog, even when no listener is set.
 */
package com.lormetix.banknotescollection;

import android.content.DialogInterface;
import android.os.Bundle;

class MetalConfirmListener implements DialogInterface.OnClickListener {
    final MetalPickerDialog owner;

    MetalConfirmListener(MetalPickerDialog it) {
        this.owner = it;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (owner.clearListener != null) {
            Bundle args = new Bundle();
            args.putParcelable("metal", new MetalItem());
            owner.clearListener.onDialogResult(dialog, args);
        }
        owner.getDialog().dismiss();
    }
}
