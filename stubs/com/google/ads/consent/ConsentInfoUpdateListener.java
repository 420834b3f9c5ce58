/*
 * Stand-in for com.google.ads.consent.ConsentInfoUpdateListener of Google's consent library
 * (com.google.android.ads.consent:consent-library), which no package registry serves.
 * Only the members the app uses.
 */
package com.google.ads.consent;

/**
 * Result of ConsentInformation.requestConsentInfoUpdate.
 */
public interface ConsentInfoUpdateListener {
    void onConsentInfoUpdated(ConsentStatus consentStatus);

    void onFailedToUpdateConsentInfo(String reason);
}
