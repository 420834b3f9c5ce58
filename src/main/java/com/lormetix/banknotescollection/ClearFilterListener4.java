package com.lormetix.banknotescollection;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lormetix.common.DialogButtonListener;

class ClearFilterListener4 implements DialogButtonListener
{
	final FilterButtonClickListener parent;
	final View view;

	ClearFilterListener4(FilterButtonClickListener parent, View button)
	{
		this.parent=parent;
		view = button;
	}
	
	/**
	 * Clears both the filter values and the button text so the field reads as unfiltered.
	 */
	public void onDialogButton(DialogInterface dialog, Bundle data)
	{
		FilterFieldItem f = parent.filterItem;
		f.safetyValues = "";
		f.selectedValue = "";
        ((TextView)view).setText("");
	}
}
