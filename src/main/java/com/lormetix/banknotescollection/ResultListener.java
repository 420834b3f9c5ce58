package com.lormetix.banknotescollection;

import android.content.DialogInterface;
import android.os.Bundle;

import com.lormetix.common.DialogActionListener;

class ResultListener implements DialogActionListener {
    final BackupManager.RestoreTask holder;

    ResultListener(BackupManager.RestoreTask holder) {
        this.holder = holder;
    }

    @Override
    public void onDialogAction(DialogInterface aDialog, Bundle aResult) {
        // The listener may be unset, so the restore result is only passed on when one is there.
        if (holder.backupManager.listener != null) {
            holder.backupManager.listener.onChanged(holder.success);
        }
    }
}
