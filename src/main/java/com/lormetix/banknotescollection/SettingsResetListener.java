package com.lormetix.banknotescollection;

import android.content.DialogInterface;
import android.os.Bundle;

import com.lormetix.common.DialogActionListener;

/**
 * Confirmation of the backup question asked by SettingsActivity: writes the backup.
 */
class SettingsResetListener implements DialogActionListener {
    final SettingsActivity owner;

    SettingsResetListener(SettingsActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onDialogAction(DialogInterface dialog, Bundle args) {
        // No listener is set, so nothing here waits for the backup or learns its result.
        new BackupManager(owner).backup();
    }
}
