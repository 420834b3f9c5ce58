/*
 * Shows or hides the main activity's ad view depending on whether an ad loaded.
 */
package com.lormetix.banknotescollection;

import android.view.View;

import com.google.android.gms.ads.AdListener;

class MainAdListener extends AdListener {
    final Main main;

    MainAdListener(Main aThis) {
        main = aThis;
    }

    @Override
    public void onAdFailedToLoad(int i) {
        main.adView.setVisibility(View.GONE);
        super.onAdFailedToLoad(i);
    }

    @Override
    public void onAdLoaded() {
        // A loaded ad is made visible only when showHints is on; otherwise the view keeps its
        // current visibility.
        if (main.appState.showHints)
            main.adView.setVisibility(View.VISIBLE);
        super.onAdLoaded();
    }
}
