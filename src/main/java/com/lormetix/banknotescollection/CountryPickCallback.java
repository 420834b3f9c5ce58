/*
 * Resets the coin's country, then shows the reset value on the target button and narrows the
 * dependent lists by the reset id.
 */
package com.lormetix.banknotescollection;

import android.view.View;
import android.widget.Button;

import com.lormetix.common.ActionCallback;

/**
 * Clears the selected country of the coin.
 */
class CountryPickCallback implements ActionCallback {

    final CoinEditFormHolder host;
    final View targetView;

    CountryPickCallback(CoinEditFormHolder host, View target) {
        this.host = host;
        targetView = target;
    }

    @Override
    public void onAction() {
        // The coin keeps the same country object and its fields are overwritten from a fresh item,
        // so the id read two lines below is already the cleared one.
        host.activity.coin.country.copyFrom(new CountryItem());
        ((Button) targetView).setText(host.activity.coin.country.toString());
        host.activity.updateCountryFilters(host.activity.coin.country.id);
    }

}
