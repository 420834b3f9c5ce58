/*
 * When the form's action fires, builds a place row from the form's "name" and starts PlaceSaveTask
 * with that row, the old id and the dialog.
 */
package com.lormetix.banknotescollection;

import android.content.ContentValues;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.ActionMode;

import com.lormetix.common.DialogActionListener;

class PlaceSaveListener implements DialogActionListener {
	final PlaceListFragment fragment;
	final FormDialogFragment row;
	final ActionMode actionMode;
	
	PlaceSaveListener(PlaceListFragment fragment, FormDialogFragment row, ActionMode actionMode) {
		this.fragment = fragment;
		this.row = row;
		this.actionMode = actionMode;
	}

	@Override
	public void onDialogAction(DialogInterface dialog, Bundle actionParams) {
		// The form's "_id" must parse as a long, or parseLong throws. Above 0 it is put into the
		// values as the existing row's id; 0 or less leaves _id out.
		long oldId = Long.parseLong(row.getValueFor("_id"));
		
		ContentValues values = new ContentValues();
		values.put("name", row.getValueFor("name"));
		if (oldId>0)
			values.put("_id", oldId);
				
		new PlaceSaveTask(this,oldId,dialog).execute(values);
	}

}
