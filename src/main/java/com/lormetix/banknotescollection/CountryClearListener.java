package com.lormetix.banknotescollection;

import android.view.View;
import android.widget.Button;

import com.lormetix.common.ActionCallback;

/**
 * Resets the fragment's country to an empty CountryItem by copying into the existing object, so
 * other holders of that reference see the reset, then relabels the button.
 */
class CountryClearListener implements ActionCallback {
    final CountryViewClickListener2 owner;
    final View view;

    CountryClearListener(CountryViewClickListener2 owner, View view) {
        this.owner = owner;
        this.view = view;
    }

    @Override
    public void onAction() {
        owner.fragment.countryItem.copyFrom(new CountryItem());
        ((Button) view).setText(owner.fragment.countryItem.toString());
    }
}
