/*
 * Applies the result of a value-picking dialog to one filter field. The picked items are joined
 * one per line into safetyValues, the "selected" string goes into selectedValue, and the owner's
 * filter list is redrawn.
 */
package com.lormetix.banknotescollection;

import android.content.DialogInterface;
import android.os.Bundle;

import com.lormetix.common.DialogActionListener;

class FilterFieldSafetyListener implements DialogActionListener {
	final FilterFieldItemClickListener owner;
	final FilterFieldItem filterField;

	FilterFieldSafetyListener(FilterFieldItemClickListener owner, FilterFieldItem filterField) {
		this.owner = owner;
		this.filterField = filterField;
	}

	@Override
	public void onDialogAction(DialogInterface dialog, Bundle data) {
		SafetyItem[] selected = (SafetyItem[]) data.getParcelableArray("safety");

		StringBuilder sb = new StringBuilder();
		for (SafetyItem item : selected) {
			sb.append("\n").append(item.toString());
		}
		String safetyValues = sb.toString();
		// Each item is written with a leading newline, so the first character is dropped; with no
		// items the string stays empty.
		if (!safetyValues.isEmpty()) {
			safetyValues = safetyValues.substring(1);
		}
		filterField.safetyValues = safetyValues;
		filterField.selectedValue = data.getString("selected");

		owner.activity.filterAdapter.notifyDataSetChanged();
	}
}
