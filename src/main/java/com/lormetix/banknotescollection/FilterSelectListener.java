/*
 * When the dialog action fires, renames the filter at the stored spinner position to the form's
 * "name" value. It then selects that filter in the spinner, refreshes the adapter and dismisses
 * the dialog.
 */
package com.lormetix.banknotescollection;

import android.content.DialogInterface;
import android.os.Bundle;

import com.lormetix.common.DialogActionListener;

class FilterSelectListener implements DialogActionListener {
	final int position;
	final FormDialogFragment form;
	final CoinListFragment fragment;

	FilterSelectListener(CoinListFragment coinListFragment, int position, FormDialogFragment form) {
		this.fragment = coinListFragment;
		this.position = position;
		this.form = form;
	}

	@Override
	public void onDialogAction(DialogInterface dialog, Bundle actionParams) {
		FilterItem item = fragment.filterList.getFilter(position);
		long id = fragment.filterList.renameFilter(item,form.getValueFor("name"),position);
		
		// index starts at 0, so if renameFilter returns 0 or less the first entry is selected. An
		// id that indexOfId cannot find gives -1, which also falls back to entry 0.
		int index = 0;
		if (id>0)
			index = fragment.filterList.indexOfId(id);
		if (index>=0)
			fragment.filterSpinner.setSelection(index);
		else
			fragment.filterSpinner.setSelection(0);
		
		fragment.filterAdapter.notifyDataSetChanged();
		
		dialog.dismiss();
	}

}
