/*
 * Handles the country dialog's button click. When the fragment has an action listener, it passes
 * that listener a new, empty CountryItem under the key "country". It then dismisses the dialog,
 * whether or not a listener was set.
 */
package com.lormetix.banknotescollection;

import android.content.DialogInterface;
import android.os.Bundle;

class CountryDialogOkListener implements DialogInterface.OnClickListener {
	final CountryPickerFragment fragment;
	
	CountryDialogOkListener(CountryPickerFragment dialog) {
		this.fragment = dialog;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (fragment.actionListener!=null) {
			Bundle bundle = new Bundle();
			bundle.putParcelable("country", new CountryItem());
			fragment.actionListener.onDialogButton(dialog, bundle);				
		}				
    	fragment.getDialog().dismiss();
	}

}
