/*
 * Confirms a restore from settings. It starts a BackupManager restore that reloads data through
 * ReloadOnChangeListener when it reports a change.
 */
package com.lormetix.banknotescollection;

import android.content.DialogInterface;
import android.os.Bundle;

import com.lormetix.common.DialogActionListener;

class ConfirmCallback implements DialogActionListener {
    final SettingsFragment owner;

    ConfirmCallback(SettingsFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onDialogAction(DialogInterface dialogInterface, Bundle bundle) {
        BackupManager backupManager = new BackupManager(owner.getActivity());
        // The listener is attached before restore() so it is in place for any change the restore
        // reports.
        backupManager.setListener(new ReloadOnChangeListener(this));
        backupManager.restore();
    }
}
