/*
 * Checkbox listener that stores a row's checked state into the SafetyItem held as the checkbox
 * tag, so the state stays with the item when row views are reused.
 */
package com.lormetix.banknotescollection;

import android.widget.CompoundButton;

class SafetyCheckedListener implements CompoundButton.OnCheckedChangeListener
{
	final SafetyPickerDialog.SafetyAdapter adapter;
	final CatalogRowHolder holder;

	SafetyCheckedListener(SafetyPickerDialog.SafetyAdapter a, CatalogRowHolder h)
	{
		adapter = a;
		holder = h;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
	{
		// The tag is read when the event fires because the adapter may have retagged the row for
		// another item.
		SafetyItem item = (SafetyItem)holder.checkBox.getTag();
		item.selected=buttonView.isChecked();
	}
}
