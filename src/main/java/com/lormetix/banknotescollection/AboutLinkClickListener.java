/*
 * Click handler for the about screen that opens its stored URL by passing the activity and the
 * address to AppUtils.openUrl.
 */
package com.lormetix.banknotescollection;

import android.view.View;

import com.lormetix.common.AppUtils;

class AboutLinkClickListener implements View.OnClickListener {
    final AboutActivity activity;
    final String url;

    AboutLinkClickListener(AboutActivity activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    @Override
    public void onClick(View view) {
        AppUtils.openUrl(activity, url);
    }
}
