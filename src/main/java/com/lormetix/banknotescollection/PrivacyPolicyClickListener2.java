/*
 * Handles a click on the about screen by opening the privacy policy web page through an
 * ACTION_VIEW intent, so an app that handles web links displays it.
 */
package com.lormetix.banknotescollection;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class PrivacyPolicyClickListener2 implements View.OnClickListener {
    final AboutActivity activity;

    PrivacyPolicyClickListener2(AboutActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        Uri uriUrl = Uri.parse("http://vendor-site.example/privacy_policy.html");
        Intent launchBrowser = new Intent(Intent.ACTION_VIEW, uriUrl);
        activity.startActivity(launchBrowser);
    }
}
