/*
 * Runs a backup for the owner fragment's activity when a dialog reports an action; the dialog and
 * bundle are not read.
 */
package com.lormetix.banknotescollection;

import android.content.DialogInterface;
import android.os.Bundle;

import com.lormetix.common.DialogActionListener;

class ShowRestoreDialogListener implements DialogActionListener {

    final SettingsFragment owner;

    ShowRestoreDialogListener(SettingsFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onDialogAction(DialogInterface dialog, Bundle args) {
        // A new BackupManager is built for each action.
        BackupManager backup = new BackupManager(owner.getActivity());
        backup.backup();
    }
}
