/*
 * Holds the column values, row ids and action mode of a group change. On confirmation it starts an
 * UpdateRowsTask, which reads these fields through this object. The dialog's args are not used.
 */
package com.lormetix.banknotescollection;

import android.content.ContentValues;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.ActionMode;

import com.lormetix.common.DialogActionListener;

class DeleteConfirmListener5 implements DialogActionListener {

    final MunitListFragment owner;
    final ContentValues values;
    final Long[] ids;
    final ActionMode mode;

    DeleteConfirmListener5(MunitListFragment owner, ContentValues values, Long[] ids, ActionMode mode) {
        this.owner = owner;
        this.values = values;
        this.ids = ids;
        this.mode = mode;
    }

    @Override
    public void onDialogAction(DialogInterface dialog, Bundle args) {
        new UpdateRowsTask(this).execute(ids);
    }
}
