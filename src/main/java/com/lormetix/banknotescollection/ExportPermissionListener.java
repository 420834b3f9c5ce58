package com.lormetix.banknotescollection;

import android.Manifest;
import android.support.v7.preference.Preference;

import com.lormetix.common.AppUtils;

/**
 * Opens the photos folder picker only if access to external storage is already granted.
 */
class ExportPermissionListener implements Preference.OnPreferenceClickListener {
    final SettingsFragment owner;

    ExportPermissionListener(SettingsFragment owner) {
        this.owner = owner;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        final android.support.v4.app.FragmentActivity activity = owner.getActivity();
        //проверяем разрешение записи во внешний носитель, получаем признак результата
        final boolean hasPermission = AppUtils.requestPermission(owner.getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE, 105);
        if (hasPermission) {
            owner.showPhotoPicker(activity);
            return true;
        }
        // The folder picker does not open here when permission is still pending.
        return false;
    }
}
