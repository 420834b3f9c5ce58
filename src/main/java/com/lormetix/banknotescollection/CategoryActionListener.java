/*
 * Saves a category edited in a form dialog. The row id and name are read from the form, and the
 * write runs in a CategorySaveTask, which refreshes the owner list and closes the dialog and
 * action mode.
 */
package com.lormetix.banknotescollection;

import android.content.ContentValues;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.ActionMode;

import com.lormetix.common.DialogActionListener;

class CategoryActionListener implements DialogActionListener {
    final CategoryListFragment owner;
    final FormDialogFragment fields;
    final ActionMode actionMode;

    CategoryActionListener(CategoryListFragment owner, FormDialogFragment fields,
                           ActionMode actionMode) {
        this.owner = owner;
        this.fields = fields;
        this.actionMode = actionMode;
    }

    @Override
    public void onDialogAction(DialogInterface dialog, Bundle bundle) {
        // The "_id" form value must be a numeric string; a non-numeric value makes Long.parseLong
        // throw before anything is saved.
        long rowId = Long.parseLong(fields.getValueFor("_id"));

        ContentValues values = new ContentValues();
        values.put("name", fields.getValueFor("name"));
        // "_id" goes into the values only for an existing row, so a new category (id 0 or less) is
        // inserted without one.
        if (rowId > 0) {
            values.put("_id", rowId);
        }
        new CategorySaveTask(this, rowId, dialog).execute(values);
    }
}
