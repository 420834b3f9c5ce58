package com.lormetix.banknotescollection;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.preference.DialogPreference;
import android.util.AttributeSet;

import java.util.HashSet;
import java.util.Set;

/**
 * Preference that picks one entry for each of rowCount rows. The value is stored as a string set
 * of "row@@@value" items; ItemChooseFragment edits it.
 */
public class ItemChoosePreference extends DialogPreference {
	private CharSequence[] entries;
	private CharSequence[] entryValues;
	private int rowCount;

	/**
	 * Null until onSetInitialValue runs.
	 */
	private Set<String> selectedValues;

	public ItemChoosePreference(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Attribute ids in ascending order, as obtainStyledAttributes needs them.
		TypedArray s = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.entries, android.R.attr.entryValues, android.R.attr.rowCount}, 0, 0);
		// Null when the entries attribute is missing, and the same for entryValues.
		entries = s.getTextArray(0);
		entryValues = s.getTextArray(1);
		// One row when the rowCount attribute is missing.
		rowCount = s.getInt(2, 1);
		s.recycle();
	}

	public CharSequence[] getEntries() {
		return entries;
	}

	public CharSequence[] getEntryValues() {
		return entryValues;
	}

	public int getRowCount() {
		return rowCount;
	}

	public Set<String> getSelectedValues() {
		return selectedValues;
	}

	/**
	 * Keeps the new selection and stores it under the preference key.
	 */
	public void setSelectedValues(Set<String> values) {
		selectedValues = values;
		// Stored only when the preference has a key and persistence is on; the field is set in any
		// case.
		if (shouldPersist()) {
			getSharedPreferences().edit().putStringSet(getKey(), values).apply();
		}
	}

	@Override
	protected Object onGetDefaultValue(TypedArray a, int index) {
		Set<String> result = new HashSet<>();
		// The default is a text array, one item per set member; equal items collapse into one.
		for (CharSequence item : a.getTextArray(index)) {
			result.add(item.toString());
		}
		return result;
	}

	@Override
	@SuppressWarnings("unchecked")
	protected void onSetInitialValue(boolean restoreValue, Object defaultValue) {
		if (restoreValue) {
			// Falls back to the current selectedValues, which may still be null, when nothing is
			// stored.
			selectedValues = getSharedPreferences().getStringSet(getKey(), selectedValues);
		} else {
			// A default taken here is also stored, as setSelectedValues persists it.
			setSelectedValues((Set<String>) defaultValue);
		}
	}
}
