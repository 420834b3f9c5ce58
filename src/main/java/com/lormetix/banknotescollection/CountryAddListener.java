package com.lormetix.banknotescollection;

import android.content.DialogInterface;
import android.os.Bundle;

import com.lormetix.common.DialogButtonListener;

/**
 * A listener that resets the country to an empty one when the dialog button is pressed.
 */
class CountryAddListener implements DialogButtonListener {
    /**
     * Fragment whose country selection is cleared.
     */
    final MintListFragment owner;

    CountryAddListener(MintListFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onDialogButton(DialogInterface dialogInterface, Bundle args) {
        // An empty CountryItem clears the country filter before the reload.
        owner.dataManager.setCountry(new CountryItem());
        owner.reloadData();
    }
}
