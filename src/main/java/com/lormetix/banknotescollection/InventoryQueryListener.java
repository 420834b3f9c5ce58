/*
 * Billing inventory callback that sets the activity's free-version flag according to whether the
 * premium purchase is owned, then passes that purchase on to the activity.
 */
package com.lormetix.banknotescollection;

import billing.iab.util.BillingHelper;
import billing.iab.util.BillingResult;
import billing.iab.util.Inventory;

import com.lormetix.common.FileUtils;

class InventoryQueryListener implements BillingHelper.QueryInventoryFinishedListener
{
	final Main activity;

	InventoryQueryListener(Main m)
	{
		activity=m;
	}

	@Override
	public void onQueryInventoryFinished(BillingResult result, Inventory inventory)
	{
		// A failed query falls back to the free version and still calls savePreferencesIfPro
		// before returning, so the purchase result is not applied.
		if (result.isFailure())
		{
			activity.appState.isFreeVersion=true;
			activity.savePreferencesIfPro();
			FileUtils.logDebug("failed mQueryFinishedListener");
			return;
		}

		activity.appState.isFreeVersion=! inventory.hasPurchase("com.example.bnc_premium");
        activity.applyPurchaseResult(inventory.getPurchase("com.example.bnc_premium"));
	}
}
