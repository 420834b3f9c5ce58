/*
 * Receives the countries chosen in the import dialog as an array under "country" and starts a
 * CountryInsertTask with them and the dialog.
 */
package com.lormetix.banknotescollection;

import android.content.DialogInterface;
import android.os.Bundle;

import com.lormetix.common.DialogActionListener;

class ImportCountriesListener implements DialogActionListener {
    final CountryListFragment owner;

    ImportCountriesListener(CountryListFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onDialogAction(DialogInterface dialog, Bundle args) {
        CountryItem[] importItems = (CountryItem[])args.getParcelableArray("country");

        // Insert the picked countries in the background
        CountryInsertTask insertTask = new CountryInsertTask(this, importItems, dialog);
        insertTask.execute();
    }
}
