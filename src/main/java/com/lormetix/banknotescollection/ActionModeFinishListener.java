package com.lormetix.banknotescollection;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.ActionMode;

import com.lormetix.common.DialogResultListener;

/**
 * Dialog result handler that only closes the action mode, if there is one.
 * Ends the list's contextual action mode when the dialog returns a result. A null mode does
 * nothing.
 */
class ActionModeFinishListener implements DialogResultListener {

    final ActionMode mode;
    final FormDialogFragment host;
    final CoinListFragment fragment;

    //region Constructors

    ActionModeFinishListener(FormDialogFragment host, ActionMode mode) {
        this.host = host;
        this.mode = mode;
        this.fragment = null;
    }

    ActionModeFinishListener(CoinListFragment fragment, ActionMode mode) {
        this.fragment = fragment;
        this.mode = mode;
        this.host = null;
    }

    //endregion

    @Override
    public void onDialogResult(DialogInterface dialog, Bundle result) {
        if (mode != null) {
            mode.finish();
        }
    }
}
