/*
 * Click listener built with one activity and url; each click passes both to AppUtils.openUrl,
 * whichever view was clicked.
 */
package com.lormetix.banknotescollection;

import android.view.View;

import com.lormetix.common.AppUtils;

/** Open activity belonging to given url. */
class AboutLinkClickListener2 implements View.OnClickListener {
    final AboutActivity activity;
    final String url;

    AboutLinkClickListener2(AboutActivity activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    @Override
    public void onClick(View v) {
        AppUtils.openUrl(activity, url);
    }
}
