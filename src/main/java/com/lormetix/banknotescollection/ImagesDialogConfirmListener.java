/*
 * Dialog action that saves the edited images and closes the activity; each side is stored with
 * storeImage only when it is both changed and replaced.
 */
package com.lormetix.banknotescollection;

import android.content.DialogInterface;
import android.os.Bundle;

import com.lormetix.common.DialogActionListener;

/** Store changed images and close the activity. */
class ImagesDialogConfirmListener implements DialogActionListener {
    final EditCoinImages activity;

    ImagesDialogConfirmListener(EditCoinImages activity) {
        this.activity = activity;
    }

    @Override
    public void onDialogAction(DialogInterface dialog, Bundle result) {
        // true stores the obverse and false the reverse; for example, an obverse that is changed
        // but not replaced is skipped. finish runs in every case.
        if (activity.obverseChanged && activity.obverseReplaced) {
            activity.storeImage(true);
        }
        if (activity.reverseChanged && activity.reverseReplaced) {
            activity.storeImage(false);
        }
        activity.finish();
    }
}
