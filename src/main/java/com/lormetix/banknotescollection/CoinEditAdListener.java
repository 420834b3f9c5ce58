package com.lormetix.banknotescollection;

import android.view.View;

class CoinEditAdListener extends com.google.android.gms.ads.b_2 {

  final CoinEditFormActivity owner;

  CoinEditAdListener(CoinEditFormActivity ownerArg) {
    super();
    owner = ownerArg;
  }

  /**
   * Hides the ad view when loading fails, so no empty space is left.
   */
  @Override
  public void a(int errorCode) {
    owner.adView.setVisibility(View.GONE);
    super.a(errorCode);
  }

  @Override
  public void d() {
    // Shows the ad only when both hints and ads are enabled in settings.
    if (owner.appSettings.showHints && owner.adConfig.adsEnabled) {
      owner.adView.setVisibility(View.VISIBLE);
    }
    super.d();
  }
}
