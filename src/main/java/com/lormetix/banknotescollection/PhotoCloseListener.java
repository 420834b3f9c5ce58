/*
 * Closes the photo screen without keeping edits: the modified flag is cleared, then finish is
 * called on the activity.
 */
package com.lormetix.banknotescollection;

import android.content.DialogInterface;
import android.os.Bundle;

import com.lormetix.common.DialogActionListener;

class PhotoCloseListener implements DialogActionListener {

    final PhotoActivity activity;

    PhotoCloseListener(final PhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDialogAction(DialogInterface dialog, Bundle bundle) {
        activity.modified = false;
        activity.finish();
    }
}
