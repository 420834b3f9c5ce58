package com.lormetix.banknotescollection;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import com.lormetix.common.DialogDismissListener;

/**
 * The country button of the mint edit dialog opens the country picker; the pick becomes the
 * mint's country and the button's text.
 */
class CountryClickListener implements View.OnClickListener, DialogDismissListener {
    final EditMintDialogFragment owner;

    CountryClickListener(EditMintDialogFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        CountryPickerFragment dialog = new CountryPickerFragment();
        // Because the picker is not cancelable, Back and outside taps do not close it.
        dialog.setCancelable(false);
        dialog.resultListener = this;
        dialog.show(owner.getActivity().getSupportFragmentManager(), "get_country_view");
    }

    @Override
    public void onDialogDismiss(DialogInterface dialog, Bundle args) {
        // The "country" parcel is read without a null check, so the picker must always send it.
        CountryItem country = args.getParcelable("country");
        // The mint keeps its country's name and description where the mint list puts them.
        owner.mint.countryId = country.id;
        owner.mint.shortName = country.name;
        owner.mint.description = country.description;
        // The button shows the pick's toString, the same text the picker lists.
        owner.countryButton.setText(country.toString());
    }
}
