/*
 * Shows or hides the stats screen's ad view based on how the ad load turns out. A failed load
 * hides it. A loaded ad is shown only when hints and ads are both enabled.
 */
package com.lormetix.banknotescollection;

import android.view.View;

import com.google.android.gms.ads.AdListener;

class StatAdListener extends AdListener {
	final StatActivity activity;
	
	StatAdListener(StatActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onAdFailedToLoad(int errorCode) {
		activity.adView.setVisibility(View.GONE);
		super.onAdFailedToLoad(errorCode);
	}
	
	@Override
	public void onAdLoaded() {
		if (activity.settings.showHints && activity.appConfig.adsEnabled) {
			activity.adView.setVisibility(View.VISIBLE);
		}
		super.onAdLoaded();
	}
	
}
