/*
 * Passes a backup task's success flag to the backup manager's listener when the dialog action
 * fires.
 */
package com.lormetix.banknotescollection;

import android.content.DialogInterface;
import android.os.Bundle;

import com.lormetix.common.DialogActionListener;

class ConfirmListener implements DialogActionListener {
    final BackupManager.BackupTask owner;

    ConfirmListener(BackupManager.BackupTask task) {
        owner = task;
    }

    @Override
    public void onDialogAction(DialogInterface dialog, Bundle args) {
        // The listener is optional; when none is set, the action does nothing.
        if (owner.backupManager.listener != null)
            owner.backupManager.listener.onChanged(
                    owner.success);
    }
}
