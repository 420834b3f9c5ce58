package com.lormetix.banknotescollection;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;

import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherAdView;
import com.lormetix.common.AdConfig;
import com.lormetix.common.AppUtils;
import com.lormetix.common.NetworkUtils;

/**
 * Shows one banknote's detail (CoinDetailFragment) on phones, opened by a tap on a row of the
 * list. The extras are the row's Bundle: _id, obverse, obverse_is_link, reverse, reverse_is_link,
 * title and subtitle.
 */
public class CoinDetailActivity extends AppCompatActivity {

    PublisherAdView adView;
    AppSettings appSettings;
    AdConfig adConfig;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The settings (and with them the database) are ready before super.onCreate restores the
        // detail fragment, which reads both when it is constructed.
        appSettings = AppSettings.getInstance();
        appSettings.load(this);
        adConfig = AdConfig.getInstance();
        appSettings.syncLanguage(this);
        appSettings.applyTheme(this);
        super.onCreate(savedInstanceState);
        AppUtils.setOrientationMode(this, appSettings.orientationMode);
        setContentView(R.layout.coin_detail_activity);

        Bundle extras = getIntent().getExtras();
        // The extras are read without a null check, so the activity must be started with them.
        AppSettings.setupToolbar(this, extras.getString("title"), extras.getString("subtitle"), false);

        // The fragment comes from the layout, so it exists once setContentView has run.
        CoinDetailFragment detail = (CoinDetailFragment) getSupportFragmentManager().findFragmentById(R.id.coinDetailFragment);
        detail.loadCoin(extras.getLong("_id"));

        adView = (PublisherAdView) findViewById(R.id.adView);
        // The listener is set before any load request, so a finished load always reaches it.
        adView.setAdListener(new AdVisibilityListener(this));
        // The banner is asked for only for the free version while the device is online;
        // AdVisibilityListener shows it once it has loaded.
        if (appSettings.showHints && adConfig.adsEnabled && NetworkUtils.isOnline(this))
            adView.loadAd(new PublisherAdRequest.Builder().build());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up closes this activity and goes back to the screen that opened it.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The ad view follows the activity: resume after super.onResume, pause before
        // super.onPause and destroy before super.onDestroy.
        adView.resume();
    }

    @Override
    protected void onPause() {
        adView.pause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        adView.destroy();
        super.onDestroy();
    }
}
