/*
 * Dialog action that discards pending image edits by clearing the obverse and reverse change flags
 * and finishing the EditCoinImages activity.
 */
package com.lormetix.banknotescollection;

import android.content.DialogInterface;
import android.os.Bundle;

import com.lormetix.common.DialogActionListener;

/** Cancel Edit coin images. */
class ImagesDialogCancelListener implements DialogActionListener {
    final EditCoinImages activity;

    ImagesDialogCancelListener(EditCoinImages activity) {
        this.activity = activity;
    }

    @Override
    public void onDialogAction(DialogInterface dialog, Bundle result) {
        // These are the same flags the confirm listener checks before storing, and they are
        // cleared before finish.
        activity.obverseChanged = false;
        activity.reverseChanged = false;
        activity.finish();
    }
}
