/*
 * Ends the given action mode when a dialog reports a result, whatever the bundle holds. A null
 * mode is skipped.
 */
package com.lormetix.banknotescollection;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.ActionMode;

import com.lormetix.common.DialogResultListener;

class FinishActionModeCallback implements DialogResultListener {
    final CountryListFragment owner;
    final ActionMode mode;

    FinishActionModeCallback(CountryListFragment owner, ActionMode mode) {
        this.owner = owner;
        this.mode = mode;
    }

    @Override
    public void onDialogResult(DialogInterface dialog, Bundle args) {
        if (mode != null) {
            mode.finish();
        }
    }
}
