/*
 * Stand-in for the in-app billing helper's Inventory class (Google's "TrivialDrive" IabHelper
 * sample, here under the package billing.iab.util), which no package registry serves.
 * Only the members the app uses.
 */
package billing.iab.util;

import java.util.HashMap;
import java.util.Map;

/**
 * The purchases the billing service reports as owned, by product id.
 */
public class Inventory {
    private final Map<String, Purchase> purchases = new HashMap<String, Purchase>();

    void addPurchase(Purchase purchase) {
        purchases.put(purchase.getSku(), purchase);
    }

    public boolean hasPurchase(String sku) {
        return purchases.containsKey(sku);
    }

    /**
     * @return the purchase of sku, null when it is not owned.
     */
    public Purchase getPurchase(String sku) {
        return purchases.get(sku);
    }
}
