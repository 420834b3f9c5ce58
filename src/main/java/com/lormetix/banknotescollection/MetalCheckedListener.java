/*
 * Checkbox listener that copies a row's checked state into the MetalItem stored as the checkbox
 * tag, so the state stays with the item rather than with the reused row view.
 */
package com.lormetix.banknotescollection;

import android.widget.CompoundButton;

class MetalCheckedListener implements CompoundButton.OnCheckedChangeListener
{
	final MetalPickerFragment.MetalAdapter adapter;
	final CatalogRowHolder holder;

	MetalCheckedListener(MetalPickerFragment.MetalAdapter a, CatalogRowHolder h)
	{
		adapter = a;
		holder = h;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
	{
		// The tag is read when the event fires, not stored at construction, because MetalAdapter
		// retags recycled rows with their current item.
		MetalItem item = (MetalItem)holder.checkBox.getTag();
		item.selected=buttonView.isChecked();
	}
}
