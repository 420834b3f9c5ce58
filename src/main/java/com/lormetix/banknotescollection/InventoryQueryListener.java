package com.lormetix.banknotescollection;

import com.lormetix.common.FileUtils;

class InventoryQueryListener implements b.b.e.g.c
{
	final Main activity;

	InventoryQueryListener(Main m)
	{
		activity=m;
	}

	/**
	 * A failed query treats the user as on the free version; otherwise premium ownership decides.
	 */
	@Override
	public void a(b.b.e.h result, b.b.e.i inventory)
	{
		if (result.c())
		{
			activity.appState.isFreeVersion=true;
			activity.savePreferencesIfPro();
			FileUtils.logDebug("failed mQueryFinishedListener");
			return;
		}

		activity.appState.isFreeVersion=! inventory.c("com.lormetix.bnc_premium");
        activity.applyPurchaseResult(inventory.b("com.lormetix.bnc_premium"));
	}
}
