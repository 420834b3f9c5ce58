/*
 * Shows the edit form's banner only after an ad loads: a failed load hides adView, and a
 * successful one reveals it only when both showHints and adsEnabled are true, otherwise leaving
 * its visibility unchanged.
 */
package com.lormetix.banknotescollection;

import android.view.View;

class CoinEditAdListener extends com.google.android.gms.ads.AdListener {

  final CoinEditFormActivity owner;

  CoinEditAdListener(CoinEditFormActivity ownerArg) {
    super();
    owner = ownerArg;
  }

  @Override
  public void onAdFailedToLoad(int errorCode) {
    owner.adView.setVisibility(View.GONE);
    super.onAdFailedToLoad(errorCode);
  }

  @Override
  public void onAdLoaded() {
    if (owner.appSettings.showHints && owner.adConfig.adsEnabled) {
      owner.adView.setVisibility(View.VISIBLE);
    }
    super.onAdLoaded();
  }
}
