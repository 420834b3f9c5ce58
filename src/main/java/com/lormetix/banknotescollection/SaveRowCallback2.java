/*
 * Saves a catalog row's name from its form. onDialogAction builds the ContentValues and starts the
 * inner SaveTask, which writes table "catalog" on a background thread. Afterwards, on the main
 * thread, the task dismisses the form and finishes the action mode given at construction, if any.
 */
package com.lormetix.banknotescollection;

import android.content.ContentValues;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.ActionMode;

import com.lormetix.common.DialogActionListener;

/**
 * Reads the catalog form and saves the row in the background: a positive id updates, any other
 * value inserts. The list then reloads with the saved row selected.
 */
class SaveRowCallback2 implements DialogActionListener {
    final CatalogListFragment owner;
    final FormDialogFragment form;
    final ActionMode actionMode;

    SaveRowCallback2(CatalogListFragment owner, FormDialogFragment form, ActionMode actionMode) {
        this.owner = owner;
        this.form = form;
        this.actionMode = actionMode;
    }

    @Override
    public void onDialogAction(DialogInterface dialog, Bundle result) {
        long rowId = Long.parseLong(form.getValueFor("_id"));
        ContentValues values = new ContentValues();
        values.put("name", form.getValueFor("name"));
        // Only a positive id is put into the values, so an insert lets the database assign the
        // key.
        if (rowId > 0)
            values.put("_id", rowId);

        new SaveTask(rowId, dialog).execute(values);
    }

    /**
     * An inner class, so it can reach owner and actionMode of the enclosing callback without
     * copies.
     */
    private class SaveTask extends AsyncTask<ContentValues, Void, Void> {
        final long rowId;
        final DialogInterface dialog;
        private long savedId = -1;

        SaveTask(long rowId, DialogInterface dialog) {
            this.rowId = rowId;
            this.dialog = dialog;
        }

        @Override
        protected Void doInBackground(ContentValues... values) {
            // On an update savedId keeps the given id; on an insert it becomes the id returned by
            // insert, which is then used to select the row.
            savedId = rowId;
            if (savedId > 0)
                owner.dbHelper.update("catalog", values[0]);
            else
                savedId = owner.dbHelper.insert("catalog", values[0]);
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // onPostExecute runs on the main thread after doInBackground has finished, so touching
            // the list and the dialog here is allowed.
            owner.reloadCatalogs(savedId);
            dialog.dismiss();
            if (actionMode != null)
                actionMode.finish();
        }
    }
}
