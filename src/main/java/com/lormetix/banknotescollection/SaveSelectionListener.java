/*
 * When a dialog opened from the mint list is confirmed, starts a DeleteRowsTask2 over the stored
 * ids. The task is handed this object, along with the fragment, values, ids and action mode it
 * holds. The dialog and bundle arguments are not used.
 */
package com.lormetix.banknotescollection;

import android.content.ContentValues;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.ActionMode;

import com.lormetix.common.DialogActionListener;

class SaveSelectionListener implements DialogActionListener {
    final MintListFragment owner;
    final ContentValues values;
    final Long[] ids;
    final ActionMode mode;

    SaveSelectionListener(MintListFragment owner, ContentValues values, Long[] ids, ActionMode mode) {
        this.owner = owner;
        this.values = values;
        this.ids = ids;
        this.mode = mode;
    }

    @Override
    public void onDialogAction(DialogInterface dialog, Bundle args) {
        DeleteRowsTask2 deleteRowsTask = new DeleteRowsTask2(this);
        deleteRowsTask.execute(ids);
    }
}
