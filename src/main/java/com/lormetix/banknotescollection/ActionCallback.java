package com.lormetix.banknotescollection;

/**
 * Checks every row of the target list: the "all rows" item of its count spinner.
 */
class ActionCallback implements com.lormetix.common.ActionCallback {
	final CatalogListFragment2 target;

	ActionCallback(CatalogListFragment2 target) {
		this.target = target;
	}

	@Override
	public void onAction() {
		target.checkAll();
	}

}
