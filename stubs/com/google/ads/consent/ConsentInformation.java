/*
 * Stand-in for com.google.ads.consent.ConsentInformation of Google's consent library
 * (com.google.android.ads.consent:consent-library), which no package registry serves.
 * Only the members the app uses. It keeps the status the app sets in a preferences file of
 * its own and answers as the library does when its server cannot be reached: the user's
 * location is unknown, so it counts as in the EEA, and there is no list of ad providers.
 */
package com.google.ads.consent;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * The stored consent of this device's user.
 */
public class ConsentInformation {
    private static final String PREFERENCES_FILE = "consent_stand_in";
    private static final String STATUS_KEY = "status";

    private final Context context;

    private ConsentInformation(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * Every instance reads and writes the same stored data, so a fresh one per call is enough.
     */
    public static ConsentInformation getInstance(Context context) {
        return new ConsentInformation(context);
    }

    private SharedPreferences preferences() {
        return context.getSharedPreferences(PREFERENCES_FILE, Context.MODE_PRIVATE);
    }

    /**
     * Answers on the main thread, after the caller returns, with the stored status.
     */
    public void requestConsentInfoUpdate(String[] publisherIds, final ConsentInfoUpdateListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // This stub always succeeds with the stored status. The library asks its server
                // and calls onFailedToUpdateConsentInfo when that fails.
                listener.onConsentInfoUpdated(getConsentStatus());
            }
        });
    }

    public boolean isRequestLocationInEeaOrUnknown() {
        return true;
    }

    public ConsentStatus getConsentStatus() {
        return ConsentStatus.valueOf(preferences().getString(STATUS_KEY, ConsentStatus.UNKNOWN.name()));
    }

    public void setConsentStatus(ConsentStatus consentStatus) {
        preferences().edit().putString(STATUS_KEY, consentStatus.name()).apply();
    }

    public List<AdProvider> getAdProviders() {
        return new ArrayList<AdProvider>();
    }

    /**
     * Forgets the stored consent; the status is UNKNOWN again.
     */
    public void reset() {
        preferences().edit().clear().apply();
    }
}
