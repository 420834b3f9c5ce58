/*
 * Receives the result of a consent information update. It stores the status in app state, along
 * with whether the user's location is in the EEA or unknown. It starts a consent request when
 * consent is needed and hints are enabled.
 */
package com.lormetix.banknotescollection;

import com.google.ads.consent.ConsentInfoUpdateListener;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;

class ConsentStatusListener implements ConsentInfoUpdateListener {
    final Main main;

    ConsentStatusListener(Main activity) {
        main = activity;
    }

    @Override
    public void onConsentInfoUpdated(ConsentStatus consentStatus) {
        // User's consent status successfully updated.
        main.appState.consentStatus = consentStatus;
        main.appState.consentRequested = ConsentInformation.getInstance(main).isRequestLocationInEeaOrUnknown();
        // A request starts only when the location needs consent, the status is still UNKNOWN and
        // showHints is on. Any other combination just keeps the stored values.
        if (main.appState.consentRequested &&
                main.appState.consentStatus == ConsentStatus.UNKNOWN)
            if (main.appState.showHints) {
                // Unknown - ask user
                ConsentHelper consentHelper = new ConsentHelper(main);
                consentHelper.requestConsent();
            }
    }

    /**
     * On failure appState keeps whatever consent values it held before.
     */
    @Override
    public void onFailedToUpdateConsentInfo(String errorDescription) {
        // User's consent status failed to update.
        // do nothing
    }
}
