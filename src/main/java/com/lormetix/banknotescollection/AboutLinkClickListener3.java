/*
 * Opens the URL stored at construction through AppUtils.openUrl, with the About activity as
 * context, each time the attached view is clicked.
 */
package com.lormetix.banknotescollection;

import android.view.View;

import com.lormetix.common.AppUtils;

class AboutLinkClickListener3 implements View.OnClickListener {
    final AboutActivity activity;
    final String url;

    AboutLinkClickListener3(AboutActivity activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    @Override
    public void onClick(View view) {
        AppUtils.openUrl(activity, url);
    }
}
