/*
 * Turns a confirmed country form into a save. The _id, name and description values are read from
 * the form dialog, mapped to table columns, bundled into a CountryItem and handed with the dialog
 * to a background SaveCoinTask. The task receives this listener, so it can reach the fragment, the
 * replace flag and the action mode kept here.
 */
package com.lormetix.banknotescollection;

import android.content.ContentValues;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.ActionMode;

import com.lormetix.common.DialogActionListener;

class CountrySaveListener implements DialogActionListener {
    final CountryListFragment fragment;
    final FormDialogFragment formData;
    final boolean replaceExisting;
    final ActionMode mode;

    CountrySaveListener(CountryListFragment fragment, FormDialogFragment formData, boolean replaceExisting, ActionMode mode) {
        this.fragment = fragment;
        this.formData = formData;
        this.replaceExisting = replaceExisting;
        this.mode = mode;
    }

    @Override
    public void onDialogAction(DialogInterface dialog, Bundle result) {
        // Long.parseLong throws if the _id value is empty or not numeric, so the form must always
        // hold a number here.
        long recentId = Long.parseLong(formData.getValueFor("_id"));

        // Map data from fields to table columns
        ContentValues cv = new ContentValues();
        String nameval = formData.getValueFor("name");
        String descval = formData.getValueFor("description");
        cv.put("name", nameval);
        cv.put("description", descval);
        // An id of 0 or below is left out of the values; for example _id "12" puts 12, while "0"
        // puts no _id column.
        if (recentId > 0) {
            cv.put("_id", recentId);
        }

        // Assemble selected country
        CountryItem selected = new CountryItem(recentId, nameval, descval);

        // Save country in background task
        new SaveCoinTask(this, recentId, selected, dialog).execute(cv);
    }
}
