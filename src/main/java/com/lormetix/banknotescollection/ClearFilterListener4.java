/*
 * Clear action for a filter field that empties the field's safetyValues and selectedValue strings
 * and blanks the text on the button view that opened the picker.
 */
package com.lormetix.banknotescollection;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lormetix.common.ActionCallback;

class ClearFilterListener4 implements ActionCallback
{
	final FilterButtonClickListener parent;
	final View view;

	ClearFilterListener4(FilterButtonClickListener parent, View button)
	{
		this.parent=parent;
		view = button;
	}
	
	public void onAction()
	{
		FilterFieldItem f = parent.filterItem;
		f.safetyValues = "";
		f.selectedValue = "";
        ((TextView)view).setText("");
	}
}
