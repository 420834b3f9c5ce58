/*
 * Handles a dialog result by closing the dialog that reported it, whatever the bundle holds.
 */
package com.lormetix.banknotescollection;

import android.content.DialogInterface;
import android.os.Bundle;

import com.lormetix.common.DialogResultListener;

class DismissCallback implements DialogResultListener {
    final CoinListFragment owner;

    DismissCallback(CoinListFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onDialogResult(DialogInterface dialogInterface, Bundle bundle) {
        dialogInterface.dismiss();
    }
}
