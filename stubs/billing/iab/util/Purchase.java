/*
 * Stand-in for the in-app billing helper's Purchase class (Google's "TrivialDrive" IabHelper
 * sample, here under the package billing.iab.util), which no package registry serves.
 * Only the members the app uses.
 */
package billing.iab.util;

/**
 * One purchase as the billing service reports it: the product id, the developer payload sent
 * with the purchase, and the signed purchase data with its signature.
 */
public class Purchase {
    private final String sku;
    private final String developerPayload;
    private final String originalJson;
    private final String signature;

    public Purchase(String sku, String developerPayload, String originalJson, String signature) {
        this.sku = sku;
        this.developerPayload = developerPayload;
        this.originalJson = originalJson;
        this.signature = signature;
    }

    public String getSku() {
        return sku;
    }

    public String getDeveloperPayload() {
        return developerPayload;
    }

    public String getOriginalJson() {
        return originalJson;
    }

    public String getSignature() {
        return signature;
    }
}
