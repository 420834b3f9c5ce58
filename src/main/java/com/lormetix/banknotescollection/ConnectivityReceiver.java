package com.lormetix.banknotescollection;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Registered by EditCoinImages while it is in the foreground: a change of the network state
 * refreshes the ad banner, which loads only while the device is online.
 */
class ConnectivityReceiver extends BroadcastReceiver {
    final EditCoinImages images;

    ConnectivityReceiver(EditCoinImages images) {
        this.images = images;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // This runs on every network broadcast, going offline too; the receiver keeps no state of
        // its own.
        images.refreshAd();
    }
}
