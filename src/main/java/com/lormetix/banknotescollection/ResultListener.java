/*
 * After the restore result dialog is acted on, reports the restore task's success flag to the
 * backup manager's change listener.
 */
package com.lormetix.banknotescollection;

import android.content.DialogInterface;
import android.os.Bundle;

import com.lormetix.common.DialogActionListener;

class ResultListener implements DialogActionListener {
    final BackupManager.RestoreTask task;

    ResultListener(BackupManager.RestoreTask task) {
        this.task = task;
    }

    @Override
    public void onDialogAction(DialogInterface aDialog, Bundle aResult) {
        // The change listener is optional; without one nothing is reported.
        if (task.backupManager.listener != null) {
            task.backupManager.listener.onChanged(task.success);
        }
    }
}
