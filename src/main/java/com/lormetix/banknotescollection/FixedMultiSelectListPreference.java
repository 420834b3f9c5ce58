/*
 * Backs a multi-select preference with a string set kept in SharedPreferences under the preference
 * key. The entries and entry values come from the standard XML attributes. onGetDefaultValue turns
 * the XML default into a set, and onSetInitialValue then sets either the stored set or that
 * default as the selection. updateSelection holds the selection in memory and writes it to
 * preferences.
 */
package com.lormetix.banknotescollection;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.os.Parcelable;
import android.support.v7.preference.DialogPreference;
import android.util.AttributeSet;

import java.util.HashSet;
import java.util.Set;

public class FixedMultiSelectListPreference extends DialogPreference {
	private CharSequence[] entries;
	private CharSequence[] entryValues;

	private Set<String> selectedValues;

	private Set<String> defaultValues;

	private Context context;

	public FixedMultiSelectListPreference(Context context, AttributeSet attrs) {
		super(context, attrs);
		readAttributes(context, attrs);
	}

	private void readAttributes(Context context, AttributeSet attrs) {
		// Index 0 reads entries and index 1 reads entryValues, matching the order of the attribute
		// array.
		TypedArray s = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.entries, android.R.attr.entryValues}, 0, 0);
		entries = s.getTextArray(0);
		entryValues = s.getTextArray(1);
		this.context = context;
		s.recycle();
	}

	@Override
	protected Parcelable onSaveInstanceState() {
		if (!isPersistent()) {
			// Instance state is not saved separately, so the preference must be persistent for its
			// value to survive.
			throw new IllegalStateException("Must always be persistent");
		}

		return super.onSaveInstanceState();
	}

	public CharSequence[] getEntries() {
		return entries;
	}

	public CharSequence[] getEntryValues() {
		return entryValues;
	}


	public Set<String> getSelectedValues() {
		return selectedValues;
	}

	public boolean persistStringSet(Set<String> selectedValues) {
		// Returns without writing when the given set is the very instance already stored.
		if (shouldPersist() && selectedValues == getPersistedStringSet((Set<String>) null)) {
			return true;
		}

		SharedPreferences.Editor editor = getSharedPreferences().edit();
		editor.putStringSet(getKey(), selectedValues);
		editor.apply();
		return true;
	}

	void updateSelection(Set<String> values) {
		selectedValues = values;

		persistStringSet(values);
	}

	public Set<String> getPersistedStringSet(Set<String> defaultReturnValue) {
		String key = getKey();
		return getSharedPreferences().getStringSet(key, defaultReturnValue);
	}

	@Override
	protected Object onGetDefaultValue(TypedArray a, int index) {
		CharSequence[] array = a.getTextArray(index);
		Set<String> result = new HashSet<>();
		// Each default entry is cast to String to build the set.
		for (CharSequence item : array) {
			String s = (String) item;
			result.add(s);
		}

		// Keeps the first default set read; onSetInitialValue uses it when nothing is restored.
		if (defaultValues == null) {
			defaultValues = result;
		}

		return result;
	}

	@Override
	protected void onSetInitialValue(boolean restoreValue, Object defaultValue) {
		// Restoring falls back to the current selection when nothing is stored; otherwise the XML
		// defaults are used.
		updateSelection(restoreValue ? getPersistedStringSet(this.selectedValues) : defaultValues);
	}
}
