package com.lormetix.banknotescollection;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.ActionMode;

import com.lormetix.common.DialogResultListener;

/**
 * Ends the list's action mode, if there is one, when the edit form is cancelled.
 */
class ActionModeDismissListener implements DialogResultListener {
    /**
     * Only the mode is read when the form is cancelled.
     */
    final CatalogListFragment owner;
    final ActionMode mode;

    ActionModeDismissListener(CatalogListFragment owner, ActionMode mode) {
        this.owner = owner;
        this.mode = mode;
    }

    @Override
    public void onDialogResult(DialogInterface dialog, Bundle args) {
        // A null mode is accepted, and then a cancelled form leaves the list as it is.
        if (mode != null)
            mode.finish();
    }
}
