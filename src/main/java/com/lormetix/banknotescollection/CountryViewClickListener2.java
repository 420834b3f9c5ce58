/*
 * Opens a country picker from a group filter dialog's country view and wires its pick and clear
 * callbacks to the clicked view.
 */
package com.lormetix.banknotescollection;

import android.view.View;

class CountryViewClickListener2 implements View.OnClickListener {

    final GroupEditDialog fragment;

    CountryViewClickListener2(GroupEditDialog fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        CountryPickerFragment pickerDialog = new CountryPickerFragment();
        // Not cancelable, so back or an outside tap cannot close the picker; only its own actions
        // do.
        pickerDialog.setCancelable(false);

        pickerDialog.resultListener = new CountryPickClickListener(this, v);
        pickerDialog.clearListener = new CountryClearListener(this, v);
        // Shown on the hosting activity's fragment manager under the tag get_country_view.
        pickerDialog.show(fragment.getActivity().getSupportFragmentManager(), "get_country_view");
    }
}
