/*
 * Stand-in for com.google.ads.consent.ConsentStatus of Google's consent library
 * (com.google.android.ads.consent:consent-library), which no package registry serves.
 * Only the members the app uses.
 */
package com.google.ads.consent;

/**
 * The user's consent to ads: personalized, non-personalized, or not known yet.
 */
public enum ConsentStatus {
    UNKNOWN,
    NON_PERSONALIZED,
    PERSONALIZED
}
