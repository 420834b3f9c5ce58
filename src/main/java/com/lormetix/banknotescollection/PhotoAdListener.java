/*
 * Hides the photo screen's banner when an ad fails to load. It shows the banner after a load only
 * when hints and ads are both enabled.
 */
package com.lormetix.banknotescollection;

import android.view.View;

import com.google.android.gms.ads.AdListener;

class PhotoAdListener extends AdListener {

    final PhotoActivity activity;

    PhotoAdListener(final PhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        activity.adView.setVisibility(View.GONE);
        super.onAdFailedToLoad(errorCode);
    }

    @Override
    public void onAdLoaded() {
        // If either flag is off, the view's visibility is left unchanged.
        if (activity.settings.showHints && activity.adConfig.adsEnabled) {
            activity.adView.setVisibility(View.VISIBLE);
        }
        super.onAdLoaded();
    }
}
