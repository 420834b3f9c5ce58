/*
 * Stores a chosen default photo folder. The path goes to the in-memory settings, to default shared
 * preferences under "default_photos_path", and to the preference's summary, so the screen and
 * later launches agree.
 */
package com.lormetix.banknotescollection;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.v7.preference.PreferenceManager;

import com.lormetix.fileopenlib.FileSelectionListener;

class DefaultPhotosPathListener implements FileSelectionListener {
    final SettingsFragment owner;
    final Context context;

    DefaultPhotosPathListener(SettingsFragment owner, Context context) {
        this.owner = owner;
        this.context = context;
    }

    @Override
    public void onFileSelected(String value) {
        // The in-memory value is set first, so the running app uses the new path without reading
        // preferences again.
        owner.settings.photosPath = value;
        SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sharedPrefs.edit();
        editor.putString("default_photos_path", value);
        // apply() writes to disk asynchronously; the preference value is visible at once, but the
        // disk write may finish later.
        editor.apply();
        owner.findPreference("default_photos_path").setSummary(value);
    }
}
