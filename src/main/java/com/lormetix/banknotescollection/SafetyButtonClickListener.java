/*
 * Lets the user pick a condition grade for the coin being edited. A click opens
 * SafetyDialogFragment with this object as its listener, and when the dialog is dismissed the
 * SafetyItem in the result bundle is copied into the activity's coin and shown on the clicked
 * button.
 */
package com.lormetix.banknotescollection;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.lormetix.common.DialogDismissListener;

/**
 * Opens the condition (safety) picker for the edited coin; the pick becomes the coin's safety and
 * the button's text.
 */
class SafetyButtonClickListener implements View.OnClickListener, DialogDismissListener {
    final CoinEditFormActivity activity;
    private Button button;

    SafetyButtonClickListener(CoinEditFormActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Stored because onDialogDismiss receives no view, so that callback relies on onClick
        // having run first.
        button = (Button) view;
        SafetyDialogFragment dialog = new SafetyDialogFragment();
        dialog.setCancelable(false);
        dialog.listener = this;
        dialog.show(activity.getSupportFragmentManager(), "get_safety_view");
    }

    @Override
    public void onDialogDismiss(DialogInterface dialog, Bundle result) {
        activity.coin.safety.copyFrom((SafetyItem) result.getParcelable("safety"));
        button.setText(activity.coin.safety.toString());
    }
}
