/*
 * Dialog result handler that ends the given action mode once the dialog reports a result; the
 * result bundle and the list fragment are not read.
 */
package com.lormetix.banknotescollection;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.ActionMode;

import com.lormetix.common.DialogResultListener;

class DeleteModeFinishListener implements DialogResultListener {
    final MetalListFragment fragment;
    final ActionMode mode;

    DeleteModeFinishListener(MetalListFragment fragment, ActionMode mode) {
        this.fragment = fragment;
        this.mode = mode;
    }

    @Override
    public void onDialogResult(DialogInterface dialog, Bundle result) {
        // The mode may be null, in which case there is nothing to finish.
        if (mode != null) {
            mode.finish();
        }
    }
}
