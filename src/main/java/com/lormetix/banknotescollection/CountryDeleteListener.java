/*
 * On dialog dismissal, takes the parcelable stored as "country" in the result bundle and, when
 * present, sets it on the owning fragment's data manager and reloads the fragment's data.
 */
package com.lormetix.banknotescollection;

import android.content.DialogInterface;
import android.os.Bundle;

import com.lormetix.common.DialogDismissListener;

/**
 * A listener that applies the country returned from the dialog.
 */
class CountryDeleteListener implements DialogDismissListener {
    final MintListFragment owner;

    CountryDeleteListener(MintListFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onDialogDismiss(DialogInterface dialogInterface, Bundle args) {
        CountryItem country = args.getParcelable("country");
        // A missing entry changes nothing.
        if (country != null) {
            owner.dataManager.setCountry(country);
            owner.reloadData();
        }
    }
}
