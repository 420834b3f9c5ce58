package com.lormetix.banknotescollection;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.preference.PreferenceDialogFragmentCompat;

import java.util.HashSet;
import java.util.Set;

/**
 * Display fragment for the fixed multi select list preference: the entries as a check list.
 */
public class MultiChoiceDialogFragment extends PreferenceDialogFragmentCompat
        implements DialogInterface.OnMultiChoiceClickListener {
    /**
     * The values checked in the dialog; stored only when it closes with OK.
     */
    private final Set<String> newValues = new HashSet<String>();
    /**
     * Values in entry order. The index a click reports maps into this array.
     */
    private CharSequence[] entryValues;

    /**
     * Method to create new instance of this class.
     *
     * @param key preference item key to which assign values to.
     * @return new instance of class
     */
    public static MultiChoiceDialogFragment newInstance(String key) {
        MultiChoiceDialogFragment fragment = new MultiChoiceDialogFragment();
        Bundle b = new Bundle(1);

        // PreferenceDialogFragmentCompat reads the preference key from the "key" argument.
        b.putString("key", key);
        fragment.setArguments(b);

        return fragment;
    }

    @Override
    protected void onPrepareDialogBuilder(AlertDialog.Builder builder) {
        super.onPrepareDialogBuilder(builder);

        FixedMultiSelectListPreference preference = (FixedMultiSelectListPreference) getPreference();
        entryValues = preference.getEntryValues();
        // Starts from the preference's stored selection. A null selection leaves nothing checked.
        newValues.clear();
        if (preference.getSelectedValues() != null) {
            newValues.addAll(preference.getSelectedValues());
        }

        // checked[i] follows entryValues[i], so entries and entry values must have the same length
        // and order.
        boolean[] checked = new boolean[entryValues.length];
        for (int i = 0; i < entryValues.length; i++) {
            checked[i] = newValues.contains(entryValues[i].toString());
        }
        builder.setMultiChoiceItems(preference.getEntries(), checked, this);
    }

    @Override
    public void onClick(DialogInterface dialog, int which, boolean isChecked) {
        // which indexes the entries in the order given to the builder, which is also the order of
        // entryValues.
        if (isChecked) {
            newValues.add(entryValues[which].toString());
        } else {
            newValues.remove(entryValues[which].toString());
        }
    }

    @Override
    public void onDialogClosed(boolean positiveResult) {
        FixedMultiSelectListPreference preference = (FixedMultiSelectListPreference) getPreference();
        // A new set each time, so the preference never holds the set this dialog keeps editing.
        Set<String> values = new HashSet<String>(newValues);
        // Cancel drops the edits. A change listener that returns false also keeps the old
        // selection.
        if (positiveResult && preference.callChangeListener(values)) {
            preference.updateSelection(values);
        }
    }
}
