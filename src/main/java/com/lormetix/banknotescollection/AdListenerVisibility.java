/*
 * Shows or hides the ad view of an EditCoinImages as the ad loads: hidden when loading fails,
 * shown after a load only if hints and ads are both enabled.
 */
package com.lormetix.banknotescollection;

import android.view.View;

import com.google.android.gms.ads.AdListener;

class AdListenerVisibility extends AdListener {
    final EditCoinImages images;

    AdListenerVisibility(EditCoinImages images) {
        this.images = images;
    }

    @Override
    public void onAdFailedToLoad(int error) {
        this.images.adView.setVisibility(View.GONE);
        super.onAdFailedToLoad(error);
    }

    @Override
    public void onAdLoaded() {
        // If either setting is off the view keeps its current visibility.
        if (this.images.settings.showHints && this.images.adSettings.adsEnabled) {
            this.images.adView.setVisibility(View.VISIBLE);
        }
        super.onAdLoaded();
    }
}
