package com.lormetix.banknotescollection;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.preference.DialogPreference;
import android.util.AttributeSet;

import java.util.HashSet;
import java.util.Set;

/**
 * Multi-select preference that also keeps the order of its entries. The value is stored as a
 * string set of "order@@@value@@@checked" items (checked is 1 or 0); OrderedMultiSelectDialog
 * edits it.
 */
public class OrderedMultiSelectListPreference extends DialogPreference {
	private CharSequence[] entries;
	private CharSequence[] entryValues;

	private Set<String> selectedValues;

	public OrderedMultiSelectListPreference(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Index 0 is entries and index 1 is entryValues, in the order of this attribute array.
		TypedArray s = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.entries, android.R.attr.entryValues}, 0, 0);
		entries = s.getTextArray(0);
		entryValues = s.getTextArray(1);
		// The TypedArray must be recycled once the arrays are read.
		s.recycle();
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

	/**
	 * Keeps the new selection and stores it under the preference key.
	 */
	public void setSelectedValues(Set<String> values) {
		selectedValues = values;
		// Written only when the preference persists. apply() saves in the background.
		if (shouldPersist()) {
			getSharedPreferences().edit().putStringSet(getKey(), values).apply();
		}
	}

	@Override
	protected Object onGetDefaultValue(TypedArray a, int index) {
		Set<String> result = new HashSet<>();
		// The default comes from a string array whose items already use the
		// "order@@@value@@@checked" form.
		for (CharSequence item : a.getTextArray(index)) {
			result.add(item.toString());
		}
		return result;
	}

	@Override
	@SuppressWarnings("unchecked")
	protected void onSetInitialValue(boolean restoreValue, Object defaultValue) {
		if (restoreValue) {
			// Uses the stored set if there is one; otherwise the current value stays, and it may
			// be null. Nothing is written back.
			selectedValues = getSharedPreferences().getStringSet(getKey(), selectedValues);
		} else {
			// A default is persisted as soon as it is applied.
			setSelectedValues((Set<String>) defaultValue);
		}
	}
}
