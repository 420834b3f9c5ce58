/*
 * After a consent info update, asks the owning helper to show the consent query only when the
 * status is still unknown; a failed update is ignored.
 */
package com.lormetix.banknotescollection;

import com.google.ads.consent.ConsentInfoUpdateListener;
import com.google.ads.consent.ConsentStatus;

class ConsentUpdateListener implements ConsentInfoUpdateListener {
    final ConsentHelper owner;

    ConsentUpdateListener(ConsentHelper owner) {
        this.owner = owner;
    }

    @Override
    public void onConsentInfoUpdated(ConsentStatus consentStatus) {
        // User's consent status successfully updated.
        if (consentStatus == ConsentStatus.UNKNOWN)
            owner.showConsentQuery();
    }

    @Override
    public void onFailedToUpdateConsentInfo(String errorDescription) {
        // User's consent status failed to update.
    }
}
