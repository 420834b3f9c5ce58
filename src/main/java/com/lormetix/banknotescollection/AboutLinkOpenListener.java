/*
 * Click listener bound to one url and activity when constructed; each click hands both to
 * AppUtils.openUrl and ignores the clicked view.
 */
package com.lormetix.banknotescollection;

import android.view.View;

import com.lormetix.common.AppUtils;

class AboutLinkOpenListener implements View.OnClickListener {

    final AboutActivity activity;
    final String url;

    AboutLinkOpenListener(AboutActivity activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    @Override
    public void onClick(View v) {
        AppUtils.openUrl(activity, url);
    }
}
