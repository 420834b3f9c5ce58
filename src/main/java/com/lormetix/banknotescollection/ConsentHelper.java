package com.lormetix.banknotescollection;

import android.content.Context;

import com.google.ads.consent.ConsentInformation;

/**
 * Ad consent-determination assistance.
 */
public class ConsentHelper {
    /**
     * Must be a Main activity for showConsentQuery to work; other contexts make the cast fail.
     */
    private final Context context;

    public ConsentHelper(final Context context) {
        this.context = context;
    }

    /**
     * Begin the processing of getting user consent.
     */
    final void showConsentQuery() {
        // Any failure, such as a non-Main context, is swallowed and the query is not shown.
        try {
            // Bring up a dialog fragment to get the user's consent
            ConsentDialogFragment consentQuery = new ConsentDialogFragment();

            consentQuery.show(((Main)context).getSupportFragmentManager(), "consent_query_view");

        } catch (Exception e) {
            // Ignored, the consent query is simply not shown
        }
    }

    public void resetConsent() {
        ConsentInformation consentInformation = ConsentInformation.getInstance(context);
        consentInformation.reset();
    }

    public void requestConsent() {
        ConsentInformation consentInformation = ConsentInformation.getInstance(context);
        // Publisher ids sent with the consent info update request.
        String[] publisherIds = {"pub-0000000000000000"};
        consentInformation.requestConsentInfoUpdate(publisherIds, new ConsentUpdateListener(this));
    }
}
