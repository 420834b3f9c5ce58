package com.lormetix.banknotescollection;

import android.support.v7.preference.ListPreference;
import android.support.v7.preference.Preference;

import com.lormetix.common.AppUtils;

/**
 * Change listener of the bound settings: updates the summary like PreferenceChangeListener and
 * applies what takes effect on the settings screen itself. A new language or theme restarts
 * the app so that every screen is created again with it; Main loads the other settings when
 * the settings screen returns.
 */
class AppPreferenceChangeListener extends PreferenceChangeListener {
    final SettingsFragment owner;

    AppPreferenceChangeListener(SettingsFragment owner) {
        this.owner = owner;
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object value) {
        // The summary is updated first, and the change is always accepted by returning true.
        super.onPreferenceChange(preference, value);
        String key = preference.getKey();
        AppSettings settings = owner.settings;

        if (key.equals("custom_photo_selector")) {
            // the photos path is chosen with the in-app folder picker only
            settings.customPhotoSelector = (Boolean) value;
            SettingsFragment.photosPathPreference.setEnabled(settings.customPhotoSelector);
        } else if (key.equals("orientation")) {
            // The list stores its values as strings; a value that is not a number throws
            // NumberFormatException.
            settings.orientationMode = Integer.parseInt(value.toString());
            AppUtils.setOrientationMode(owner.getActivity(), settings.orientationMode);
        } else if (key.equals("app_lang") || key.equals("style")) {
            // Picking the current value again does nothing, so there is no needless restart.
            if (!value.toString().equals(((ListPreference) preference).getValue())) {
                int number = Integer.parseInt(value.toString());
                if (key.equals("app_lang")) {
                    settings.languageIndex = number;
                } else {
                    // two digits: theme mode (1 light, 2 dark) and theme number
                    settings.themeMode = number / 10;
                    // A value of 21 gives theme mode 2 (dark) and theme number 1.
                    settings.themeIndex = number % 10;
                }
                // The new value is stored before the restart, so the new screens are built with
                // it.
                owner.restartApp();
            }
        }
        return true;
    }
}
