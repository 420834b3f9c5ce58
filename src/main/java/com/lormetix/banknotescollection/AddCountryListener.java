/*
 * Dialog button callback that stores a new, empty CountryItem as the country in the owning
 * fragment's data manager, then refreshes that fragment's munit list.
 */
package com.lormetix.banknotescollection;

import android.content.DialogInterface;
import android.os.Bundle;

import com.lormetix.common.DialogButtonListener;

class AddCountryListener implements DialogButtonListener
{
	final MunitListFragment owner;
	
	AddCountryListener(MunitListFragment fragment)
	{
		owner=fragment;
	}
	
    public void onDialogButton(DialogInterface dt, Bundle result)
    {
    	CountryItem tCountry = new CountryItem();
    	owner.dataManager.setCountry(tCountry);
    	owner.refreshMunits();
    }
}
