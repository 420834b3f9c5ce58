package com.lormetix.banknotescollection;

import android.content.DialogInterface;
import android.os.Bundle;

import com.lormetix.common.DialogDismissListener;

/**
 * Makes the country picked in the country picker the filter of the monetary unit list.
 */
class MunitFilterListener implements DialogDismissListener {
    final MunitListFragment owner;

    MunitFilterListener(MunitListFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onDialogDismiss(DialogInterface dialog, Bundle result) {
        CountryItem country = result.getParcelable("country");
        // Without a country in the result, the filter and the list stay as they are.
        if (country != null) {
            owner.dataManager.setCountry(country);
            // The country is stored before the reload so the list follows the new choice.
            owner.refreshMunits();
        }
    }
}
