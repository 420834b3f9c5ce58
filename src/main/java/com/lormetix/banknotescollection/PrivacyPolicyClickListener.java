/*
 * Opens the privacy-policy page in response to a click, through AppUtils.openUrl with the stored
 * context.
 */
package com.lormetix.banknotescollection;

import android.content.Context;
import android.view.View;

import com.lormetix.common.AppUtils;

/**
 * Открывает ссылку.
 */
class PrivacyPolicyClickListener implements View.OnClickListener {

    /**
     * Владеющий диалог.
     */
    final ConsentMoreDialogFragment owner;

    /**
     * Контекст.
     */
    final Context context;

    PrivacyPolicyClickListener(ConsentMoreDialogFragment owner, Context context) {

        this.owner = owner;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        // The address is a constant, so showing another page requires changing this literal.
        String url = "http://policy-host.example/privacy_policy.html";
        AppUtils.openUrl(context, url);
    }
}
