package com.lormetix.banknotescollection;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.ActionMode;

import com.lormetix.common.DialogResultListener;

/**
 * Dialog result handler that only closes the action mode, if there is one.
 */
class ActionModeFinishListener implements DialogResultListener {

    final ActionMode mode;
    final FormEditor host;

    //region Constructors

    ActionModeFinishListener(FormEditor host, ActionMode mode) {
        this.host = host;
        this.mode = mode;
    }

    //endregion

    @Override
    public void onDialogResult(DialogInterface dialog, Bundle args) {
        if (mode != null)
            mode.finish();
    }
}
