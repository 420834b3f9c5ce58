/*
 * Menu item handler that runs the spinner's action callback when one is set. Returning false
 * leaves the item unconsumed, so the menu system can still handle it.
 */
package com.lormetix.banknotescollection;

import android.view.MenuItem;

class MenuItemClickListener2 implements MenuItem.OnMenuItemClickListener
{
	final SpinnerMenuClickListener owner;
	
	MenuItemClickListener2(SpinnerMenuClickListener listener)
	{
		owner=listener;
	}

	public boolean onMenuItemClick(MenuItem item)
	{
    	if (owner.spinner.listener != null)
    	{
    		owner.spinner.listener.onAction();
    	}

        return false;
	}
}
