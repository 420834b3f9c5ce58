package com.lormetix.banknotescollection;

import android.content.DialogInterface;

class DismissClickListener4 implements DialogInterface.OnClickListener
{
	final AlbumPickerDialog owner;

	DismissClickListener4(AlbumPickerDialog dialog)
	{
		owner=dialog;
	}

	/**
	 * Notifies the clear callback before dismissing; callback must not be null here.
	 */
	public void onClick(DialogInterface dialog, int id)
	{
		owner.callback.onAction();
		owner.getDialog().dismiss();
	}
}
