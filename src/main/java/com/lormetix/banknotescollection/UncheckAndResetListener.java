package com.lormetix.banknotescollection;

import android.view.View;

/**
 * The UncheckAndResetListener class. Unchecks the catalog check box and shows the limited-version notice.
 */
class UncheckAndResetListener implements View.OnClickListener {
	final GroupEditDialog fragment;
	
	/** The constructor.
	 * 
	 * @param fragment Group edit dialog.
	 */
	UncheckAndResetListener(GroupEditDialog fragment) {
		this.fragment = fragment;
	}

	/**
	 * Runs on click: the check box is unchecked before the notice is shown, so both happen in one
	 * tap.
	 */
	@Override
	public void onClick(View view) {
		fragment.catalogCheck.setChecked(false);
		AppSettings.showLimitedInfo(fragment.getActivity());		
	}
}
