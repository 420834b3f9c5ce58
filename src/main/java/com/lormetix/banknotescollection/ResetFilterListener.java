/*
 * On the dialog button, clears the field item's safetyValues and selectedValue and empties the
 * clicked view's text. This leaves that filter field with no chosen value.
 */
package com.lormetix.banknotescollection;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lormetix.common.DialogButtonListener;

class ResetFilterListener implements DialogButtonListener {
	final View view;
	final FilterFieldClickListener3 owner;
	
	ResetFilterListener(FilterFieldClickListener3 owner, View view) {
		this.owner = owner;
		this.view = view;
	}

	@Override
	public void onDialogButton(DialogInterface dialog, Bundle actionParams) {
		owner.item.safetyValues = "";
		owner.item.selectedValue = "";
		((TextView) view).setText("");
	}

}
