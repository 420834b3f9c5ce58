/*
 * Applies a status picked in the selection dialog to the activity's coin status and shows its text
 * on the clicked button.
 */
package com.lormetix.banknotescollection;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.lormetix.common.DialogDismissListener;

/**
 * Called when a status is picked in the selection dialog.
 */

class StatusSelectedListener2 implements DialogDismissListener {
    final StatusClickListener owner;
    final View view;

    StatusSelectedListener2(StatusClickListener owner, View view) {
        this.owner = owner;
        this.view = view;
    }

    @Override
    public void onDialogDismiss(DialogInterface dialog, Bundle bundle) {
        // copyFrom updates the coin's existing status object in place; the bundle must hold a
        // "status" parcelable.
        owner.activity.coin.status.copyFrom((StatusItem) bundle.getParcelable("status"));
        ((Button) view).setText(owner.activity.coin.status.toString());
    }
}
