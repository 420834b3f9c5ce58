/*
 * Opens a country picker when a view in the list fragment is tapped and routes the picked country
 * to CountryResultHandler together with the tapped view.
 */
package com.lormetix.banknotescollection;

import android.view.View;

class CountryViewClickListener5 implements View.OnClickListener {
    final MunitListFragment owner;

    CountryViewClickListener5(MunitListFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onClick(View view) {
        // výběr země z dialogu
        CountryPickerFragment countryPicker = new CountryPickerFragment();
        // Not cancelable, so the picker closes only through its own actions and not through back
        // or outside taps.
        countryPicker.setCancelable(false);
        countryPicker.resultListener =
                new CountryResultHandler(this, view);
        countryPicker.show(owner.getActivity().getSupportFragmentManager(), "get_country_view");
    }
}
