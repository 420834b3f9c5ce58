/*
 * Ad listener that controls the banner's visibility on the owning CoinDetailActivity: the banner
 * is hidden when loading fails and shown after a load only when two settings allow it.
 */
package com.lormetix.banknotescollection;

import android.view.View;

import com.google.android.gms.ads.AdListener;

/** Listener to change visibility ad banner. */
class AdVisibilityListener extends AdListener {
    final CoinDetailActivity activity;

    AdVisibilityListener(CoinDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        activity.adView.setVisibility(View.GONE);
        super.onAdFailedToLoad(errorCode);
    }

    @Override
    public void onAdLoaded() {
        // A loaded ad is shown only when hints and ads are both enabled; otherwise the banner
        // keeps whatever visibility it already had.
        if (activity.appSettings.showHints && activity.adConfig.adsEnabled) {
            activity.adView.setVisibility(View.VISIBLE);
        }
        super.onAdLoaded();
    }
}
