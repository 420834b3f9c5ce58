/*
 * Inserts or updates one metal row off the UI thread, then reloads the owner list with the saved
 * id and closes the dialog and action mode on the UI thread.
 */
package com.lormetix.banknotescollection;

import android.content.ContentValues;
import android.content.DialogInterface;
import android.os.AsyncTask;

class MetalSaveTask extends AsyncTask<ContentValues, Void, Void> {
    final MetalSaveListener outer;
    final DialogInterface dialog;
    final long rowId;
    /**
     * Stays -1 until doInBackground runs; afterwards it is the updated or newly inserted row id.
     */
    private long savedId = -1;

    MetalSaveTask(MetalSaveListener outer, long id, DialogInterface dialog) {
        super();
        this.outer = outer;
        this.rowId = id;
        this.dialog = dialog;
    }

    @Override
    protected Void doInBackground(ContentValues... contentValues) {
        // Example: rowId 5 updates and reloads with 5; rowId 0 inserts and reloads with the id
        // insert returns.
        savedId = rowId;
        if (savedId > 0) {
            outer.owner.dbHelper.update("metal", contentValues[0]);
        } else {
            savedId = outer.owner.dbHelper.insert("metal", contentValues[0]);
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        super.onPostExecute(result);
        outer.owner.reloadAfterChange(savedId);
        dialog.dismiss();
        if (outer.actionMode != null) {
            outer.actionMode.finish();
        }
    }
}
