/*
 * On a click, passes a new, empty RarityItem under "rarity" to the picker's action listener when
 * one is set. It dismisses the picker dialog either way.
 */
package com.lormetix.banknotescollection;

import android.content.DialogInterface;
import android.os.Bundle;

class RarityDialogOkListener implements DialogInterface.OnClickListener {
	final RarityPickerDialog2 dialog;
	
	RarityDialogOkListener(RarityPickerDialog2 dialog) {
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(DialogInterface dlg, int which) {
		if (dialog.actionListener!=null) {
			Bundle bundle = new Bundle();
			bundle.putParcelable("rarity", new RarityItem());
	    	dialog.actionListener.onDialogButton(dlg, bundle);
		}
		dialog.getDialog().dismiss();
	}

}
