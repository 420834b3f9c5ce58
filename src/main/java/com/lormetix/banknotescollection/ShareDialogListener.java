/*
 * Dialog result handler that only dismisses the dialog it reports on, ignoring the result bundle
 * and the held detail fragment.
 */
package com.lormetix.banknotescollection;

import android.content.DialogInterface;
import android.os.Bundle;

import com.lormetix.common.DialogResultListener;

class ShareDialogListener implements DialogResultListener {
    final CoinDetailFragment fragment;

    ShareDialogListener(CoinDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDialogResult(DialogInterface dialog, Bundle result) {
        dialog.dismiss();
    }
}
