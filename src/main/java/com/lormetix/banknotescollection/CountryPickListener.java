/*
 * Applies the munit picked in a dialog to the coin being edited and keeps the coin's country and
 * mint consistent with it. The picked item is copied into coin.munit. If its country differs, the
 * coin's country takes the munit's country fields, the country filters are refreshed and the
 * country field is redrawn. A mint from another country is then reset, and the clicked button
 * shows the munit.
 */
package com.lormetix.banknotescollection;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.lormetix.common.DialogDismissListener;

class CountryPickListener implements DialogDismissListener {
    final MunitPickerClickListener owner;
    final View view;

    CountryPickListener(MunitPickerClickListener owner, View view) {
        this.owner = owner;
        this.view = view;
    }

    @Override
    public void onDialogDismiss(DialogInterface dialog, Bundle args) {
        MunitItem pickedMunit = args.getParcelable("munit");

        // Copy data
        owner.activity.coin.munit.copyFrom(pickedMunit);

        // Update region
        if (owner.activity.coin.country.id != owner.activity.coin.munit.countryId) {
            owner.activity.coin.country.id = owner.activity.coin.munit.countryId;
            owner.activity.coin.country.name = owner.activity.coin.munit.countryName;
            owner.activity.coin.country.description = owner.activity.coin.munit.countryDescription;

            owner.activity.updateCountryFilters(owner.activity.coin.country.id);
            owner.activity.setFieldValue("country", owner.activity.coin.country.toString());
        }

        // Update mint if needed
        if (owner.activity.coin.country.id != owner.activity.coin.mint.countryId) {
            owner.activity.coin.mint.id = 0;
            owner.activity.coin.mint.name = "";
            owner.activity.coin.mint.countryId = owner.activity.coin.country.id;
            owner.activity.setFieldValue("mint", owner.activity.coin.mint.toString());
        }

        // Update view
        ((Button)view).setText(owner.activity.coin.munit.toString());
    }
}
