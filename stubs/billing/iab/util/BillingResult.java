/*
 * Stand-in for the in-app billing helper's result class (IabResult of Google's "TrivialDrive"
 * IabHelper sample, here under the package billing.iab.util), which no package registry serves.
 * Only the members the app uses.
 */
package billing.iab.util;

/**
 * Outcome of a billing operation: a Play billing response code and a message.
 */
public class BillingResult {
    /** Response codes of the Play billing service. */
    public static final int RESPONSE_OK = 0;
    public static final int RESPONSE_USER_CANCELED = 1;
    public static final int RESPONSE_ITEM_ALREADY_OWNED = 7;

    private final int response;
    private final String message;

    public BillingResult(int response, String message) {
        this.response = response;
        this.message = message;
    }

    public boolean isSuccess() {
        return response == RESPONSE_OK;
    }

    public boolean isFailure() {
        return !isSuccess();
    }

    public boolean isAlreadyOwned() {
        return response == RESPONSE_ITEM_ALREADY_OWNED;
    }

    @Override
    public String toString() {
        return "BillingResult: " + message + " (response " + response + ")";
    }
}
