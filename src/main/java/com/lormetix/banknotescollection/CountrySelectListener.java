/*
 * When a country picker closes, copies the chosen country into the edited coin, clears the coin's
 * monetary unit and mint when they are tied to a different country, then updates the button text
 * and the activity's country-based filters.
 */
package com.lormetix.banknotescollection;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import com.lormetix.common.DialogDismissListener;

class CountrySelectListener implements DialogDismissListener {

    final CoinEditFormHolder host;
    final View view;


    CountrySelectListener(CoinEditFormHolder host, View view) {
        this.host = host;
        this.view = view;
    }

    @Override
    public void onDialogDismiss(DialogInterface dialog, Bundle data) {
        CountryItem item = data.getParcelable("country");
        // copyFrom keeps the same CountryItem object, so the coin's later id comparisons use the
        // new values, and resets its flagged marker.
        host.activity.coin.country.copyFrom(item);

        // A changed country invalidates the selected monetary unit and mint
        if (host.activity.coin.munit.countryId != host.activity.coin.country.id) {
            // With a unit tied to country 5, picking country 7 empties it and ties it to 7;
            // picking 5 again keeps it.
            host.activity.coin.munit.itemId = 0;
            host.activity.coin.munit.name = "";
            host.activity.coin.munit.countryId = host.activity.coin.country.id;
            host.activity.setFieldValue("munit", host.activity.coin.munit.toString());
        }

        if (host.activity.coin.mint.countryId != host.activity.coin.country.id) {
            // The mint is reset the same way, clearing id where the unit clears itemId.
            host.activity.coin.mint.id = 0;
            host.activity.coin.mint.name = "";
            host.activity.coin.mint.countryId = host.activity.coin.country.id;
            host.activity.setFieldValue("mint", host.activity.coin.mint.toString());
        }

        ((Button)view).setText(host.activity.coin.country.toString());
        // Runs after the coin's country is updated, so the filters receive the new id.
        host.activity.updateCountryFilters(host.activity.coin.country.id);
    }
}
