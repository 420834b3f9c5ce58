/*
 * Starts a backup from a settings preference. When hints are on, it only shows an info dialog.
 * Otherwise it asks for permission to write to external storage and opens the backup dialog if
 * that permission is already granted.
 */
package com.lormetix.banknotescollection;

import android.Manifest;
import android.support.v4.app.FragmentActivity;
import android.support.v7.preference.Preference;
import com.lormetix.common.AppUtils;

class BackupPreferenceClickListener implements Preference.OnPreferenceClickListener {
  final SettingsFragment fragment;

  BackupPreferenceClickListener(SettingsFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public boolean onPreferenceClick(Preference preference) {
    FragmentActivity activity = fragment.getActivity();
    // Hint mode comes first, so while showHints is set there is no permission request and no
    // backup.
    if ( AppSettings.getInstance().showHints ) {
      SettingsFragment.showInfoDialog(activity);
      return false;
    }

    // 103 is the request code; if permission is not yet granted, the backup waits for the
    // permission result.
    if (AppUtils.requestPermission(fragment.getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE,
        103)) {
      fragment.showBackupDialog(activity);
      return true;
    }
    return false;
  }
}
