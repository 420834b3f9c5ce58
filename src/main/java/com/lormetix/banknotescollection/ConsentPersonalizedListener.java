package com.lormetix.banknotescollection;

import android.content.Context;
import android.view.View;

import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;

/**
 * Consent button that stores personalized ads both in app settings and in the consent SDK, then
 * closes the dialog.
 */
class ConsentPersonalizedListener implements View.OnClickListener {
    final ConsentDialogFragment dialogFragment;
    final AppSettings settings;
    /**
     * This context is passed to ConsentInformation.getInstance to reach the consent SDK.
     */
    final Context context;

    ConsentPersonalizedListener(ConsentDialogFragment dialogFragment, AppSettings settings,
                                Context context) {
        this.dialogFragment = dialogFragment;
        this.settings = settings;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        // Both stores are set before the dismiss, so the app settings and the consent SDK hold the
        // same choice.
        settings.consentStatus = ConsentStatus.PERSONALIZED;
        ConsentInformation.getInstance(context)
                .setConsentStatus(ConsentStatus.PERSONALIZED);
        dialogFragment.getDialog().dismiss();
    }
}
