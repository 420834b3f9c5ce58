/*
 * Stand-in for the in-app billing helper (IabHelper of Google's "TrivialDrive" sample, here
 * under the package billing.iab.util), which no package registry serves. Only the members the
 * app uses. There is no billing service here, so it answers as for a user who has paid
 * nothing: setup succeeds, the inventory holds no purchase, and a purchase flow ends unpaid
 * (cancelled). Only a test's own call to addTestPurchase puts a purchase into what it reports.
 * With no service to wait for, every callback arrives before the call returns.
 */
package billing.iab.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

/**
 * Connection to the billing service: setup, inventory query and purchase flow.
 */
public class BillingHelper {

    /** Called when setup ends. */
    public interface OnSetupFinishedListener {
        void onSetupFinished(BillingResult result);
    }

    /** Called when a purchase flow ends. */
    public interface OnPurchaseFinishedListener {
        void onPurchaseFinished(BillingResult result, Purchase purchase);
    }

    /** Called when an inventory query ends. */
    public interface QueryInventoryFinishedListener {
        void onQueryInventoryFinished(BillingResult result, Inventory inventory);
    }

    /** Purchases a test has put in; the billing service of this stand-in reports them as owned. */
    private static final List<Purchase> testPurchases = new ArrayList<Purchase>();

    private boolean setUp = false;

    /**
     * The key is ignored here, while the sample's IabHelper keeps it to check each purchase's
     * signature.
     */
    public BillingHelper(Context context, String base64PublicKey) {
    }

    /**
     * For tests only: makes the billing service report purchase as owned.
     */
    public static void addTestPurchase(Purchase purchase) {
        testPurchases.add(purchase);
    }

    /**
     * For tests only: forgets every purchase put in by addTestPurchase.
     */
    public static void clearTestPurchases() {
        testPurchases.clear();
    }

    private Inventory loadInventory() {
        Inventory inventory = new Inventory();
        for (Purchase purchase : testPurchases) {
            inventory.addPurchase(purchase);
        }
        return inventory;
    }

    public void startSetup(OnSetupFinishedListener listener) {
        setUp = true;
        listener.onSetupFinished(new BillingResult(BillingResult.RESPONSE_OK, "Setup successful."));
    }

    public boolean isSetUp() {
        return setUp;
    }

    /**
     * @return true while an operation runs; operations of this stand-in never overlap.
     */
    public boolean isBusy() {
        return false;
    }

    /**
     * @return true when the billing service reports a purchase as owned.
     */
    public boolean isPurchased() {
        return !testPurchases.isEmpty();
    }

    public void queryInventory(QueryInventoryFinishedListener listener) {
        listener.onQueryInventoryFinished(
                new BillingResult(BillingResult.RESPONSE_OK, "Inventory refresh successful."), loadInventory());
    }

    /**
     * Starts the purchase of sku. With no billing service the flow ends as cancelled, unpaid,
     * or as already owned when a test has put that product in.
     */
    public void purchase(Activity activity, String sku, int requestCode,
                         OnPurchaseFinishedListener listener, String extraData) {
        BillingResult result = loadInventory().hasPurchase(sku)
                ? new BillingResult(BillingResult.RESPONSE_ITEM_ALREADY_OWNED, "Item already owned.")
                : new BillingResult(BillingResult.RESPONSE_USER_CANCELED, "User canceled.");
        listener.onPurchaseFinished(result, null);
    }

    /**
     * @return true when the activity result belongs to a purchase flow; this stand-in starts
     * none, so it never does.
     */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    public void dispose() {
        setUp = false;
    }
}
