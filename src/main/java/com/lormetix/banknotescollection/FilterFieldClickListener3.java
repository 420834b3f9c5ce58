/*
 * When a filter field view is clicked, opens a rarity picker. Its pick listener and reset listener
 * both hold this listener and the clicked view, so either one can update the field item and what
 * the view shows.
 */
package com.lormetix.banknotescollection;

import android.view.View;

class FilterFieldClickListener3 implements View.OnClickListener {
	final EditFilterCatalogDialog fragment;
	final FilterFieldItem item;
	
	FilterFieldClickListener3(EditFilterCatalogDialog fragment, FilterFieldItem item) {
		this.fragment = fragment;
		this.item = item;
	}
	
	@Override
	public void onClick(View v) {
		RarityPickerDialog2 dlg = new RarityPickerDialog2();
		dlg.pickListener = new RarityPickedListener(this,v);
		dlg.actionListener = new ResetFilterListener(this, v);
		dlg.show(fragment.getActivity().getSupportFragmentManager(), "get_rarity_view");		
	}

}
