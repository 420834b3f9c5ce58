/*
 * Copies the MetalItem returned under "metal" into the fragment's existing metalItem and writes
 * its text on the button. The result bundle must carry that key, and the view must be a Button
 * because it is cast here.
 */
package com.lormetix.banknotescollection;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.lormetix.common.DialogResultListener;

class MetalSelectedCallback2 implements DialogResultListener {
    final OpenMetalDialogListener owner;
    final View button;

    MetalSelectedCallback2(OpenMetalDialogListener owner, View button) {
        this.owner = owner;
        this.button = button;
    }

    @Override
    public void onDialogResult(DialogInterface dialog, Bundle args) {
        MetalItem m = args.getParcelable("metal");
        owner.fragment.metalItem.copyFrom(m);
        ((Button) button).setText(owner.fragment.metalItem.toString());
    }
}
