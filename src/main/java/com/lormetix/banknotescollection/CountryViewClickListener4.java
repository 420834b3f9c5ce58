package com.lormetix.banknotescollection;

import android.view.View;

/**
 * Opens the country picker for the clicked view.
 */
class CountryViewClickListener4 implements View.OnClickListener {
    final MintListFragment fragment;

    /**
     * Creates an instance of the CountryViewClickListener4 class.
     *
     * @param fragment Mint list fragment.
     */
    CountryViewClickListener4(MintListFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Opens a country picker; the pick goes to CountrySelectedCallback along with the clicked
     * view, so the result lands on that view.
     */
    @Override
    public void onClick(View view) {
        CountryPickerFragment dialog = new CountryPickerFragment();
        dialog.setCancelable(false);
        dialog.setShowsDialog(true);
        dialog.resultListener = new CountrySelectedCallback(this, view);
        // The picker is shown under the tag "get_country_view".
        dialog.show(fragment.getActivity().getSupportFragmentManager(), "get_country_view");
    }
}
