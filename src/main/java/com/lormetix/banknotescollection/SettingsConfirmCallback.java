package com.lormetix.banknotescollection;

import android.content.DialogInterface;
import android.os.Bundle;

import com.lormetix.common.BooleanListener;
import com.lormetix.common.DialogActionListener;

/**
 * Confirmation of the recovery question asked by SettingsActivity: restores the backup and,
 * once the restore has reported, restarts the app so that it runs on the restored data.
 */
class SettingsConfirmCallback implements DialogActionListener, BooleanListener {
    final SettingsActivity owner;

    SettingsConfirmCallback(SettingsActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onDialogAction(DialogInterface dialog, Bundle args) {
        BackupManager backupManager = new BackupManager(owner);
        // Set before restore() so that this object receives onChanged when the restore reports.
        backupManager.setListener(this);
        backupManager.restore();
    }

    @Override
    public void onChanged(boolean result) {
        // The result is ignored; the app restarts whether the restore reports true or false.
        owner.restartApp();
    }
}
