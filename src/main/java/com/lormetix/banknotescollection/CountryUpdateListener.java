/*
 * Turns the country dialog's result into column values and passes them to showChangeGroupDialog,
 * together with the action mode and the selected row ids.
 */
package com.lormetix.banknotescollection;

import android.content.ContentValues;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.ActionMode;

import com.lormetix.common.DialogActionListener;

class CountryUpdateListener implements DialogActionListener {

    final MunitListFragment owner;
    final ActionMode mode;
    final Long[] ids;

    CountryUpdateListener(MunitListFragment owner, ActionMode mode, Long[] ids) {
        this.owner = owner;
        this.mode = mode;
        this.ids = ids;
    }

    @Override
    public void onDialogAction(DialogInterface dialog, Bundle args) {
        ContentValues values = new ContentValues();
        // The "country_" flag decides whether a country was chosen. If it is false or missing, an
        // empty ContentValues is passed on, so no country column is set.
        if (args.getBoolean("country_")) {
            values.put("country", Long.valueOf(args.getLong("country")));
        }
        owner.showChangeGroupDialog(mode, values, ids);
    }
}
