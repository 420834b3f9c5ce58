package com.lormetix.banknotescollection;

import android.content.DialogInterface;
import android.os.Bundle;

import com.lormetix.common.OnDialogOkListener;

/** Store changed images and close the activity. */
class ImagesDialogConfirmListener implements OnDialogOkListener {
    final EditCoinImages activity;

    ImagesDialogConfirmListener(EditCoinImages activity) {
        this.activity = activity;
    }

    @Override
    public void onOk(DialogInterface dialog, Bundle result) {
        if (activity.obverseChanged && activity.obverseReplaced) {
            activity.storeImage(true);
        }
        if (activity.reverseChanged && activity.reverseReplaced) {
            activity.storeImage(false);
        }
        activity.finish();
    }
}
