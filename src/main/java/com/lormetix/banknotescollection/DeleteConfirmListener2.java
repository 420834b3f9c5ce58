package com.lormetix.banknotescollection;

import android.content.DialogInterface;
import android.os.Bundle;

import com.lormetix.common.DialogActionListener;

/**
 * Confirms the deletion of the checked coins: the rows and their stored photos are removed in the
 * background by ClearCoinFilesTask.
 */
class DeleteConfirmListener2 implements DialogActionListener {
    final CoinListFragment owner;
    final Long[] ids;

    DeleteConfirmListener2(CoinListFragment owner, Long[] ids) {
        this.owner = owner;
        this.ids = ids;
    }

    @Override
    public void onDialogAction(DialogInterface dialog, Bundle result) {
        // The ids are the ones captured when the dialog was built; deletion runs off the UI
        // thread, and the dialog result is ignored.
        new ClearCoinFilesTask(this).execute(ids);
    }
}
