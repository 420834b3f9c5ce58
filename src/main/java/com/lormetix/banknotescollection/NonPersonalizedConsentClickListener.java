/*
 * Records a non-personalized ad consent choice and closes the consent dialog.
 */
package com.lormetix.banknotescollection;

import android.content.Context;
import android.view.View;

import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;

class NonPersonalizedConsentClickListener implements View.OnClickListener {
    final ConsentDialogFragment dialogFragment;
    final AppSettings settings;
    final Context context;

    NonPersonalizedConsentClickListener(ConsentDialogFragment dialogFragment, AppSettings settings,
                                        Context context) {
        this.dialogFragment = dialogFragment;
        this.settings = settings;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        // The choice is stored both in the app settings and in the consent SDK's
        // ConsentInformation, so the app's copy and the SDK stay in step.
        settings.consentStatus = ConsentStatus.NON_PERSONALIZED;
        ConsentInformation.getInstance(context)
                .setConsentStatus(ConsentStatus.NON_PERSONALIZED);
        // The dialog closes only after both stores are updated.
        dialogFragment.getDialog().dismiss();
    }
}
