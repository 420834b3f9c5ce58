/*
 * Saves an album from the form dialog. It reads the id and name fields, builds the column values
 * and an AlbumItem, and hands both, with the dialog, to an AlbumSaveTask.
 */
package com.lormetix.banknotescollection;

import android.content.ContentValues;
import android.content.DialogInterface;
import android.os.Bundle;

import com.lormetix.common.DialogActionListener;

class AlbumSaveListener implements DialogActionListener {
    final AlbumFragment owner;
    final FormDialogFragment form;
    final boolean isNew;

    AlbumSaveListener(AlbumFragment owner, FormDialogFragment form, boolean isNew) {
        this.owner = owner;
        this.form = form;
        this.isNew = isNew;
    }

    @Override
    public void onDialogAction(final DialogInterface aDialog, Bundle aResult) {
        // The "_id" field must hold a number; a non-numeric value throws NumberFormatException
        // here.
        long id = Long.parseLong(form.getValueFor("_id"));
        ContentValues values = new ContentValues();
        String newName = form.getValueFor("name");
        values.put("name", newName);
        // Only a positive id is written as a column, so with an id of 0 the values hold "name"
        // alone.
        if (id > 0) {
            values.put("_id", id);
        }
        // The item passed to the task has an empty image path.
        AlbumItem selected = new AlbumItem(id, newName, "");
        new AlbumSaveTask(this, id, selected, aDialog).execute(values);
    }
}
