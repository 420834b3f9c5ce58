/*
 * Ends the owner's contextual action mode when a dialog reports its result.
 */
package com.lormetix.banknotescollection;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.ActionMode;

import com.lormetix.common.DialogResultListener;

class FinishActionModeListener implements DialogResultListener {
    final SafetyListFragment owner;
    final ActionMode mode;

    FinishActionModeListener(SafetyListFragment owner, ActionMode mode) {
        this.owner = owner;
        this.mode = mode;
    }

    @Override
    public void onDialogResult(DialogInterface dialog, Bundle results) {
        // A null mode means there is no action mode to end, so the call is skipped.
        if (mode != null) {
            mode.finish();
        }
    }
}
