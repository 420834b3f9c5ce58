/*
 * Applies the outcome of a purchase flow to the app's pro state. A failed result locks pro, saves
 * preferences and stops, and also shows a toast when the item is already owned. For the premium
 * product, a purchase that checkPurchase rejects is handled the same way, while an accepted one
 * unlocks pro. Every purchase that is not stopped ends in applyPurchaseResult.
 */
package com.lormetix.banknotescollection;

import android.widget.Toast;

import billing.iab.util.BillingHelper;
import billing.iab.util.BillingResult;
import billing.iab.util.Purchase;

import com.lormetix.common.FileUtils;

class PurchaseFinishedListener implements BillingHelper.OnPurchaseFinishedListener {
    final Main mainActivity;

    PurchaseFinishedListener(Main main) {
        this.mainActivity = main;
    }

    @Override
    public void onPurchaseFinished(BillingResult result, Purchase purchase) {
        if (result.isFailure()) {
            mainActivity.appState.proLocked = true;
            mainActivity.savePreferencesIfPro();
            FileUtils.logDebug("failed mPurchaseFinishedListener");
            if (result.isAlreadyOwned()) {
                FileUtils.logDebug("already owned");
                ToastHelper.showToast(mainActivity, "Already owned", Toast.LENGTH_LONG);
            }
            return;
        }

        // purchase is read only after the failure check has returned, so a failed flow never
        // reaches this line.
        if (purchase.getSku().equals("com.example.bnc_premium")) {
            // bought the premium upgrade!
            if (!mainActivity.checkPurchase(purchase)) {
                mainActivity.appState.proLocked = true;
                mainActivity.savePreferencesIfPro();
                return;
            } else {
                mainActivity.appState.proLocked = false;
                if (result.isSuccess()) {
                    ToastHelper.showToast(mainActivity, "Thank you for upgrading to pro version!", Toast.LENGTH_LONG);
                }
            }
        }
        mainActivity.applyPurchaseResult(purchase);
    }
}
