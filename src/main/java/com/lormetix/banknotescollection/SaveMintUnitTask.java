/*
 * Writes one row of table "munit" on a background thread. Back on the main thread it reloads the
 * list through the listener's owner at the saved id, closes the form dialog and ends the action
 * mode if one is set. The database helper and the refresh are both reached through
 * CoinSaveListener.owner.
 */
package com.lormetix.banknotescollection;

import android.content.ContentValues;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.view.ActionMode;

/**
 * Saves one monetary unit off the main thread: updates when the id is positive, inserts otherwise.
 */
class SaveMintUnitTask extends AsyncTask<ContentValues, Void, Void> {
    final CoinSaveListener owner;
    final long rowId;
    final DialogInterface dialog;
    private long savedId = -1;

    SaveMintUnitTask(CoinSaveListener owner, long rowId, DialogInterface dialog) {
        this.owner = owner;
        this.rowId = rowId;
        this.dialog = dialog;
    }

    @Override
    protected Void doInBackground(ContentValues... values) {
        // savedId starts as the given id; on the insert branch it becomes the id that insert
        // returns.
        savedId = rowId;
        if (savedId > 0)
            owner.owner.dbHelper.update("munit", values[0]);
        else
            savedId = owner.owner.dbHelper.insert("munit", values[0]);
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        super.onPostExecute(result);
        owner.owner.refreshAfterSave(savedId);
        dialog.dismiss();
        ActionMode actionMode = owner.actionMode;
        if (actionMode != null)
            actionMode.finish();
    }
}
