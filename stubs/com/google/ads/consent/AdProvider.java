/*
 * Stand-in for com.google.ads.consent.AdProvider of Google's consent library
 * (com.google.android.ads.consent:consent-library), which no package registry serves.
 * Only the members the app uses.
 */
package com.google.ads.consent;

/**
 * One ad technology provider with its privacy policy link.
 */
public class AdProvider {
    private final String id;
    private final String name;
    private final String privacyPolicyUrlString;

    public AdProvider(String id, String name, String privacyPolicyUrlString) {
        this.id = id;
        this.name = name;
        this.privacyPolicyUrlString = privacyPolicyUrlString;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPrivacyPolicyUrlString() {
        return privacyPolicyUrlString;
    }
}
