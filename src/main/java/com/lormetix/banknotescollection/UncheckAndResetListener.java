package com.lormetix.banknotescollection;

import android.view.View;

/**
 * The UncheckAndResetListener class. Unchecks the fragment's check box and resets the settings on click.
 */
class UncheckAndResetListener implements View.OnClickListener {
	final AlbumListFragment fragment;
	
	/** The constructor.
	 * 
	 * @param fragment Albums list fragment.
	 */
	UncheckAndResetListener(AlbumListFragment fragment) {
		this.fragment = fragment;
	}

	/**
	 * Runs on click: the check box is unchecked before the settings are reset, so both happen in
	 * one tap.
	 */
	@Override
	public void onClick(View view) {
		fragment.checkBox.setChecked(false);
		AppSettings.reset(fragment.getActivity());		
	}
}
