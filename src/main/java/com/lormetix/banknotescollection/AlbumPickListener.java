/*
 * Row click handler for the album picker. If a result listener is set, it passes the clicked row's
 * AlbumItem to it under the key "album". It then dismisses the dialog whether or not a listener is
 * set.
 */
package com.lormetix.banknotescollection;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

class AlbumPickListener implements AdapterView.OnItemClickListener
{
	final AlbumPickerDialog owner;
	
	AlbumPickListener(AlbumPickerDialog dialog)
	{
		owner=dialog;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		if (owner.resultListener != null)
		{
			Bundle data = new Bundle();
			// The item is read from the adapter at the clicked position, so it is the object the
			// list is showing.
			AlbumItem album = (AlbumItem)parent.getItemAtPosition(position);
			data.putParcelable("album", album);
			owner.resultListener.onDialogDismiss(owner.getDialog(), data);
		}
		owner.getDialog().dismiss();
	}
}
