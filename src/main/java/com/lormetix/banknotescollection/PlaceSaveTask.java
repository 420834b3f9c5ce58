/*
 * Saves one place record on a background thread. When done, on the UI thread, it selects the saved
 * row and refreshes the owning fragment, closes the dialog and finishes any open action mode.
 */
package com.lormetix.banknotescollection;

import android.content.ContentValues;
import android.content.DialogInterface;
import android.os.AsyncTask;

// Asynchronous save task for a place record
class PlaceSaveTask extends AsyncTask<ContentValues, Void, Void> {
    /**
     * A positive rowId selects an update of the existing place. Zero or a negative value leads to
     * an insert.
     */
    final long rowId;
    final PlaceSaveListener owner;
    final DialogInterface dialog;
    /**
     * Holds -1 until doInBackground runs. After an insert it carries the new row id to
     * onPostExecute for selection.
     */
    private long savedId = -1;

    PlaceSaveTask(PlaceSaveListener owner, long rowId, DialogInterface dialog) {
        super();
        this.owner = owner;
        this.rowId = rowId;
        this.dialog = dialog;
    }

    /**
     * Only args[0] is used as the row values.
     */
    protected Void doInBackground(ContentValues... args) {
        savedId = rowId;
        if (savedId > 0)
            owner.fragment.dbHelper.update("place", args[0]);
        else
            savedId = owner.fragment.dbHelper.insert("place", args[0]);
        return null;
    }

    protected void onPostExecute(Void nothing) {
        super.onPostExecute(nothing);
        // Select the saved record
        owner.fragment.selectAndRefresh(savedId);
        dialog.dismiss();
        // Dismiss action mode if any
        if (owner.actionMode != null) owner.actionMode.finish();
    }
}
