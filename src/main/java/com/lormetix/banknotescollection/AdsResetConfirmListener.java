/*
 * Confirmation handler for the ads reset dialog: when the dialog reports its action, it builds a
 * ConsentHelper from the stored context and resets consent, using neither the dialog nor the
 * bundle passed in.
 */
package com.lormetix.banknotescollection;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import com.lormetix.common.DialogActionListener;

// Reset status
class AdsResetConfirmListener implements DialogActionListener {
    AdsResetConfirmListener(final AdsResetPreferenceListener owner, Context context) {
        this.owner = owner;
        this.context = context;
    }

    @Override
    public void onDialogAction(DialogInterface dialog, Bundle p) {
        new ConsentHelper(context).resetConsent(); // reset status
    }

    final AdsResetPreferenceListener owner;
    final Context context;
}
