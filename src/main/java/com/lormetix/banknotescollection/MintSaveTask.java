/*
 * Saves one mint record on a background thread. Back on the UI thread, it selects the saved row in
 * the owning fragment, closes the dialog and finishes any open action mode.
 */
package com.lormetix.banknotescollection;

import android.content.ContentValues;
import android.content.DialogInterface;
import android.os.AsyncTask;

// Asynchronous save task for a mint record
class MintSaveTask extends AsyncTask<ContentValues, Void, Void> {
    /**
     * A positive rowId means the record exists and is updated. Otherwise the values are inserted
     * as a new row.
     */
    final long rowId;
    final MintSaveListener owner;
    final DialogInterface dialog;
    /**
     * Holds -1 until doInBackground runs. After an insert it holds the id returned by insert, and
     * it is what gets selected afterwards.
     */
    private long savedId = -1;

    MintSaveTask(MintSaveListener owner, long rowId, DialogInterface dialog) {
        super();
        this.owner = owner;
        this.rowId = rowId;
        this.dialog = dialog;
    }

    /**
     * Only the first ContentValues argument is written.
     */
    protected Void doInBackground(ContentValues... args) {
        savedId = rowId;
        if (savedId > 0)
            owner.fragment.dbHelper.update("mint", args[0]);
        else
            savedId = owner.fragment.dbHelper.insert("mint", args[0]);
        return null;
    }

    protected void onPostExecute(Void nothing) {
        super.onPostExecute(nothing);
        // Select the saved record
        owner.fragment.selectRow(savedId);
        dialog.dismiss();
        if (owner.actionMode != null) owner.actionMode.finish();
    }
}
