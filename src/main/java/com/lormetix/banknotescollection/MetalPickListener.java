/*
 * Copies the metal returned by a pick dialog into the activity's current coin, keeping the coin's
 * existing metal object, and relabels the button with that metal's name and short form.
 */
package com.lormetix.banknotescollection;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.lormetix.common.DialogResultListener;

class MetalPickListener implements DialogResultListener {
    final MetalPickClickListener owner;
    final View view;

    MetalPickListener(MetalPickClickListener owner, View view) {
        this.owner = owner;
        this.view = view;
    }

    @Override
    public void onDialogResult(DialogInterface dialog, Bundle arguments) {
        MetalItem metal = arguments.getParcelable("metal");
        owner.activity.coin.metal.copyFrom(metal);
        ((Button) view).setText(owner.activity.coin.metal.toString());
    }
}
