/*
 * Starts coin deletion once the user confirms in a dialog, handing the stored ids to a
 * CoinDeleteTask.
 */
package com.lormetix.banknotescollection;

import android.content.ContentValues;
import android.content.DialogInterface;
import android.os.Bundle;

import com.lormetix.common.DialogActionListener;

class DeleteConfirmListener implements DialogActionListener {
    final CoinListFragment owner;
    final ContentValues values;
    final Long[] ids;

    DeleteConfirmListener(CoinListFragment owner, ContentValues values, Long[] ids) {
        this.owner = owner;
        this.values = values;
        this.ids = ids;
    }

    @Override
    public void onDialogAction(DialogInterface aDialog, Bundle aResult) {
        // The task receives this listener, which gives it access to the owner fragment and the
        // stored values. The result Bundle is not read.
        new CoinDeleteTask(this).execute(ids);
    }
}
