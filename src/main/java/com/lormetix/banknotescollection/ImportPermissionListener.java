package com.lormetix.banknotescollection;

import android.Manifest;
import android.support.v7.preference.Preference;

import com.lormetix.common.AppUtils;

/**
 * Opens the restore dialog only if write access to external storage is already granted.
 */
class ImportPermissionListener implements Preference.OnPreferenceClickListener {
    final SettingsFragment owner;

    ImportPermissionListener(SettingsFragment owner) {
        this.owner = owner;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        final android.support.v4.app.FragmentActivity activity = owner.getActivity();
        // Request code 104 identifies this request in the permission result; when access is
        // missing, the dialog is not shown here.
        final boolean hasPermission = AppUtils.requestPermission(owner.getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE, 104);
        if (hasPermission) {
            owner.showRecoveryDialog(activity);
            return true;
        } else {
            // Returning false leaves the click unhandled while permission is pending.
            return false;
        }
    }
}
