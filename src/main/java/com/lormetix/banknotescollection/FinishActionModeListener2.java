/*
 * When a dialog delivers its result, finishes the action mode captured at construction, if there
 * was one; the dialog and bundle are ignored.
 */
package com.lormetix.banknotescollection;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.ActionMode;

import com.lormetix.common.DialogResultListener;

class FinishActionModeListener2 implements DialogResultListener {
    FinishActionModeListener2(MunitListFragment owner, ActionMode mode) {
        this.owner = owner;
        this.mode = mode;
    }

    final MunitListFragment owner;
    final ActionMode mode;

    @Override
    public void onDialogResult(DialogInterface dialog, Bundle args) {
        // A null mode, which means no action mode was captured, is skipped.
        if (mode != null) {
            mode.finish();
        }
    }
}
