/*
 * Click handler for a filter field button. It opens a SafetyDialogFragment whose result and clear
 * callbacks both receive this listener, holding the filterItem, and the clicked view. The clear
 * callback uses them to reset the field and the button text.
 */
package com.lormetix.banknotescollection;

import android.view.View;

class FilterButtonClickListener implements View.OnClickListener
{
	final EditFilterCatalogDialog owner;
	final FilterFieldItem filterItem;
	
	FilterButtonClickListener(EditFilterCatalogDialog dialog, FilterFieldItem field)
	{
		owner=dialog;
		filterItem=field;
	}
	
	@Override
	public void onClick(View v)
	{
	    SafetyDialogFragment edit = new SafetyDialogFragment();
	    edit.listener = new SafetyResultListener(this, v);
	    edit.clearListener = new ClearFilterListener4(this, v);
	    edit.show(owner.getActivity().getSupportFragmentManager(), "get_safety_view");
	}
}
