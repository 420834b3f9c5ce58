package com.lormetix.banknotescollection;

import android.view.View;
import android.widget.Button;

import com.lormetix.common.ClearListener;

class CountryClearListener implements ClearListener {
    final CountryViewClickListener2 owner;
    final View view;

    CountryClearListener(CountryViewClickListener2 owner, View view) {
        this.owner = owner;
        this.view = view;
    }

    @Override
    public void onClear() {
        owner.fragment.country.copyFrom(new CountryItem());
        ((Button) view).setText(owner.fragment.country.toString());
    }
}
