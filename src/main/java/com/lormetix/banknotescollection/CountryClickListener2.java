package com.lormetix.banknotescollection;

import android.view.View;

/**
 * The country button of the munit edit dialog opens the country picker; the pick becomes the
 * munit's country.
 */
class CountryClickListener2 implements View.OnClickListener {
    final MunitEditDialog owner;

    CountryClickListener2(MunitEditDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        CountryPickerFragment dialog = new CountryPickerFragment();
        // Back presses and outside taps cannot close the picker, so the pick ends only through its
        // own buttons; the callback gets the clicked view.
        dialog.setCancelable(false);
        dialog.resultListener = new CountryPickCallback2(this, v);
        dialog.show(owner.getActivity().getSupportFragmentManager(), "get_country_view");
    }
}
