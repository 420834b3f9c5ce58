/*
 * Stand-in for the in-app billing helper's Purchase class (Google's "TrivialDrive" IabHelper
 * sample, here under the package billing.iab.util), which no package registry serves.
 * Only the members the app uses.
 */
package billing.iab.util;

/**
 * One purchase as the billing service reports it: the product id and the developer payload sent
 * with the purchase.
 */
public class Purchase {
    private final String sku;
    private final String developerPayload;

    /**
     * The sample's Purchase is built from purchase JSON instead.
     */
    public Purchase(String sku, String developerPayload) {
        this.sku = sku;
        this.developerPayload = developerPayload;
    }

    public String getSku() {
        return sku;
    }

    public String getDeveloperPayload() {
        return developerPayload;
    }
}
