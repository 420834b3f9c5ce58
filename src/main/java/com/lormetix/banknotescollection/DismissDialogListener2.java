/*
 * A dialog result handler for the album fragment that closes the dialog and ignores the result
 * args.
 */
package com.lormetix.banknotescollection;

import android.content.DialogInterface;
import android.os.Bundle;

import com.lormetix.common.DialogResultListener;

class DismissDialogListener2 implements DialogResultListener {
    final AlbumFragment owner;

    DismissDialogListener2(AlbumFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onDialogResult(DialogInterface dialog, Bundle args) {
        dialog.dismiss();
    }
}
