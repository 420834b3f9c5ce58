/*
 * Ends the given contextual action mode when a dialog reports its result; the dialog and its
 * bundle are not read.
 */
package com.lormetix.banknotescollection;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.ActionMode;

import com.lormetix.common.DialogResultListener;

class ActionModeFinishListener2 implements DialogResultListener {

    final MetalListFragment owner;
    final ActionMode actionMode;

    ActionModeFinishListener2(MetalListFragment owner, ActionMode actionMode) {
        this.owner = owner;
        this.actionMode = actionMode;
    }

    @Override
    public void onDialogResult(DialogInterface dialog, Bundle args) {
        // A null action mode is allowed, and then the result does nothing.
        if (actionMode != null)
            actionMode.finish();
    }
}
