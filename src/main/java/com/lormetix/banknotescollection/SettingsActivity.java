/*
 * Hosts the settings screen. onCreate applies theme and language, adds the settings fragment once
 * and sets up the toolbar. When permission requests 103 and 104 are granted, it shows a message
 * dialog to confirm backup or recovery, and that dialog's listener carries the action on.
 * restartApp closes this screen and starts Main with cleared-top and new-task flags.
 */
package com.lormetix.banknotescollection;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;

import com.lormetix.common.AppUtils;
import com.lormetix.common.MessageDialogFragment;

public class SettingsActivity extends AppCompatActivity {

    private void showRecoveryDialog(Context context) {

        MessageDialogFragment msg = new MessageDialogFragment();
        msg.setMessageFromResources(R.string.menu_recovery, R.string.qry_recovery,
                AppUtils.getThemeResourceId(context, R.attr.warning_resource_src), context.getResources());
        msg.listener = new SettingsConfirmCallback(this);
        msg.show(getSupportFragmentManager(), "backup_and_restore");
    }

    final void restartApp() {
        // finish runs first so this screen does not stay behind. CLEAR_TOP drops activities above
        // an existing Main, and NEW_TASK lets the intent start it in a new task.
        finish();
        Intent intent = new Intent(this, Main.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Makes sure the screen ends after the default back handling.
        finish();
    }

    @SuppressLint("PrivateResource")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AppSettings appSettings = AppSettings.getInstance();
        // Theme and language are set before super.onCreate and setContentView, so the views
        // inflated here use them.
        appSettings.applyTheme(this);
        appSettings.applyLanguage(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);

        SettingsFragment fragment = (SettingsFragment) getSupportFragmentManager().findFragmentByTag("Settings");
        // After recreation the fragment manager restores the fragment under the tag "Settings", so
        // a new one is added only on first creation and copies do not stack.
        if (fragment == null) {
            fragment = SettingsFragment.newInstance(null, this);
            android.support.v4.app.FragmentTransaction trans = getSupportFragmentManager().beginTransaction();
            trans.add(R.id.container, fragment,
                    "Settings");
            trans.commit();
        }

        AppSettings.setupToolbar(this, getString(R.string.menu_settings),
                "", false);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) { // catch Home / Up button
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Request code 103 leads to the backup prompt and 104 to the recovery prompt. A denied or
        // cancelled request, which gives an empty results array, shows nothing.
        switch (requestCode) {
            case 103:
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                    showBackupDialog(this);
                break;

            case 104:
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                    showRecoveryDialog(this);
                break;
        }
    }

    private void showBackupDialog(Context context) {

        MessageDialogFragment msg = new MessageDialogFragment();
        msg.setMessageFromResources(R.string.menu_backup_title, R.string.menu_backup,
                AppUtils.getThemeResourceId(context, R.attr.info_resource_src), context.getResources());
        // Backup uses the info icon and SettingsResetListener, while recovery uses the warning
        // icon and SettingsConfirmCallback.
        msg.listener = new SettingsResetListener(this);
        msg.show(getSupportFragmentManager(), "backup_and_restore");
    }
}
