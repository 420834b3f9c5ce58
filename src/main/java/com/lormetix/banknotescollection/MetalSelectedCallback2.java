package com.lormetix.banknotescollection;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.lormetix.common.DialogDismissListener;

class MetalSelectedCallback2 implements DialogDismissListener {
    final MetalButtonClickListener owner;
    final View button;

    MetalSelectedCallback2(MetalButtonClickListener owner, View button) {
        this.owner = owner;
        this.button = button;
    }

    /**
     * Copies the chosen metal into the fragment and shows its text on the button.
     */
    @Override
    public void onDialogDismiss(DialogInterface dialog, Bundle args) {
        MetalItem m = args.getParcelable("metal");
        owner.fragment.metal.copyFrom(m);
        ((Button) button).setText(owner.fragment.metal.toString());
    }
}
