package com.lormetix.banknotescollection;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.ActionMode;

import com.lormetix.common.DialogResultListener;

/**
 * Ends the list's contextual action mode when the dialog returns a result. A null mode does
 * nothing.
 */
class ActionModeFinishListener implements DialogResultListener {
    final CoinListFragment fragment;
    final ActionMode mode;

    ActionModeFinishListener(CoinListFragment fragment, ActionMode mode) {
        this.fragment = fragment;
        this.mode = mode;
    }

    @Override
    public void onDialogResult(DialogInterface dialog, Bundle result) {
        if (mode != null) {
            mode.finish();
        }
    }
}
