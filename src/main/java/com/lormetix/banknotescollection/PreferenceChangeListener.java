package com.lormetix.banknotescollection;

import android.support.v7.preference.ListPreference;
import android.support.v7.preference.Preference;
import android.support.v7.preference.TwoStatePreference;

/**
 * Shows a preference's value as its summary: the chosen entry's label for a list, the text
 * itself for a text value; a check box keeps its own summary.
 */
class PreferenceChangeListener implements Preference.OnPreferenceChangeListener {

    @Override
    public boolean onPreferenceChange(Preference preference, Object value) {
        // Every value is handled as text, including the value of a check box.
        String stringValue = value.toString();

        if (preference instanceof ListPreference) {
            // For list preferences, look up the correct display value in the preference's
            // 'entries' list.
            ListPreference listPreference = (ListPreference) preference;
            int index = listPreference.findIndexOfValue(stringValue);
            // A value not found among the entries clears the summary.
            preference.setSummary(index >= 0 ? listPreference.getEntries()[index] : null);
        } else if (!(preference instanceof TwoStatePreference)) {
            preference.setSummary(stringValue);
        }
        // Returning true lets the new value be stored.
        return true;
    }
}
