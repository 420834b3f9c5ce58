package com.lormetix.banknotescollection;

import com.lormetix.common.Callback;

/**
 * Callback that reloads the target catalog list when invoked.
 */
class ActionCallback implements Callback {
	final CatalogListFragment2 target;

	ActionCallback(CatalogListFragment2 target) {
		this.target = target;
	}

	@Override
	public void run() {
		CatalogListFragment2.reload(target);	
	}

}
