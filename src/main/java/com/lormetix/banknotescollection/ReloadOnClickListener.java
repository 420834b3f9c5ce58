/*
 * Click listener that calls addMetal on the metal picker, whatever view was clicked.
 */
package com.lormetix.banknotescollection;

import android.view.View;

class ReloadOnClickListener implements View.OnClickListener {
	final MetalPickerDialog fragment;
	
	ReloadOnClickListener(MetalPickerDialog fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(View v) {
		fragment.addMetal();
	}

}
