/*
 * Opens the country picker when a view on the coin edit form is clicked, passing that view to both
 * its select and clear callbacks.
 */
package com.lormetix.banknotescollection;

import android.view.View;

class CoinEditFormHolder implements View.OnClickListener {

    final CoinEditFormActivity activity;

    //region Constructors

    CoinEditFormHolder(CoinEditFormActivity activity) {
        this.activity = activity;
    }

    //endregion

    //region OnClickListener

    @Override
    public void onClick(View view) {

        CountryPickerFragment dialog = new CountryPickerFragment();
        // Not cancelable, so back presses and outside touches leave the picker open.
        dialog.setCancelable(false);
        dialog.resultListener = new CountrySelectListener(this, view);
        dialog.clearListener = new CountryPickCallback(this, view);
        dialog.show(activity.getSupportFragmentManager(), "get_country_view");
    }

    //endregion
}
