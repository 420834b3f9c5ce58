package com.lormetix.banknotescollection;

import android.os.Bundle;
import android.view.View;

/**
 * Opens the munit picker for the coin's country; the pick (which may change the country) and the
 * clear action update the clicked button.
 */
class MunitPickerClickListener implements View.OnClickListener {
    final CoinEditFormActivity activity;

    MunitPickerClickListener(CoinEditFormActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        MunitListDialogFragment dialog = new MunitListDialogFragment();
        // Not cancelable, so Back and taps outside do not dismiss it; the picker closes only
        // through its own actions.
        dialog.setCancelable(false);
        // A new munit made in the picker belongs to this country.
        Bundle args = new Bundle();
        args.putParcelable("country", activity.coin.country);
        dialog.setArguments(args);
        // The pick may change the country as well as the munit. Both listeners keep the clicked
        // view so they can update its text.
        dialog.resultListener = new CountryPickListener(this, view);
        dialog.activeFilter = new ButtonTextUpdater(this, view);
        dialog.show(activity.getSupportFragmentManager(), "get_munit_view");
    }
}
