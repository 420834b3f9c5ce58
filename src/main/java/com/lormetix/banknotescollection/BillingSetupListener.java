/*
 * Handles the end of in-app billing setup. If setup failed, it locks the pro features and saves
 * that state. If setup succeeded, it starts an inventory query whose result goes to
 * main.billingListener.
 */
package com.lormetix.banknotescollection;

import billing.iab.util.BillingHelper;
import billing.iab.util.BillingResult;

import com.lormetix.common.FileUtils;

class BillingSetupListener implements BillingHelper.OnSetupFinishedListener {
    final Main main;

    BillingSetupListener(Main main) {
        this.main = main;
    }

    @Override
    public void onSetupFinished(BillingResult result) {
        if (!result.isSuccess()) {
            FileUtils.logDebug("In-app Billing setup failed: " + result);
            main.appState.proLocked = true;
            main.savePreferencesIfPro();
        } else {
            FileUtils.logDebug("In-app Billing is set up OK");
            // The query starts only when the helper is set up and idle. Any exception from the
            // check or the query is caught and ignored, which leaves the pro state unchanged.
            try {
                if (main.billing.isSetUp() &&
                        !main.billing.isBusy()) {
                    main.billing.queryInventory(main.billingListener);
                }
            } catch (Exception e) {
                // do nothing
            }
        }
    }
}
