/*
 * When the form's action fires, builds a mint row from the form's "name" and the fragment's
 * countryId. It then starts MintSaveTask with that row, the old id and the dialog.
 */
package com.lormetix.banknotescollection;

import android.content.ContentValues;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.ActionMode;

import com.lormetix.common.DialogActionListener;

class MintSaveListener implements DialogActionListener {
	final MintListFragment fragment;
	final FormDialogFragment form;
	final ActionMode actionMode;
	
	MintSaveListener(MintListFragment fragment, FormDialogFragment form, ActionMode actionMode) {
		this.fragment = fragment;
		this.form = form;
		this.actionMode = actionMode;
	}

	@Override
	public void onDialogAction(DialogInterface dialog, Bundle actionParams) {
		// The form's "_id" must parse as a long, or parseLong throws. A value of 0 or less means a
		// new mint, so _id is left out of the values.
		long oldId = Long.parseLong(form.getValueFor("_id"));
		
		ContentValues values = new ContentValues();
		values.put("name", form.getValueFor("name"));
		
		// Set country_id you are creating mint from
		values.put("country_id", fragment.countryId);

		if (oldId>0)
			values.put("_id", oldId);

		new MintSaveTask(this,oldId,dialog).execute(values);		
	}

}
