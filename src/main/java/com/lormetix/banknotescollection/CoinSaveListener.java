/*
 * Turns a submitted form into ContentValues, holding name, description and the owner fragment's
 * countryId, and hands them, with the parsed row id and the dialog, to a SaveMintUnitTask.
 */
package com.lormetix.banknotescollection;

import android.content.ContentValues;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.ActionMode;
import com.lormetix.common.DialogActionListener;

class CoinSaveListener implements DialogActionListener {

    final MunitListFragment owner;
    final FormDialogFragment form;
    final ActionMode actionMode;

    CoinSaveListener(MunitListFragment owner, FormDialogFragment form, ActionMode actionMode) {
        this.owner = owner;
        this.form = form;
        this.actionMode = actionMode;
    }

    @Override
    public void onDialogAction(DialogInterface dialog, Bundle data) {
        // The form's "_id" value must be a decimal number; Long.parseLong throws
        // NumberFormatException otherwise.
        long id = Long.parseLong(form.getValueFor("_id"));

        ContentValues values = new ContentValues();
        values.put("name", form.getValueFor("name"));
        values.put("description",
                form.getValueFor("description"));

        values.put("country", owner.countryId);
        // Only positive ids go into the values, so 0 or -1 leaves "_id" out; the id still reaches
        // the task separately.
        if (id > 0) {
            values.put("_id", id);
        }

        new SaveMintUnitTask(this, id, dialog).execute(values);
    }
}
