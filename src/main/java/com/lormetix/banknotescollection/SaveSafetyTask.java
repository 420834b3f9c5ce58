/*
 * Saves one safety row on a background thread, updating it when id is positive and inserting it
 * otherwise. Back on the UI thread, it refreshes the safety list around the saved id, dismisses
 * the edit dialog and ends the action mode if there is one.
 */
package com.lormetix.banknotescollection;

import android.content.ContentValues;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.view.ActionMode;

class SaveSafetyTask extends AsyncTask<ContentValues, Void, Void> {
    SaveSafetyTask(SaveRowCallback owner, long id, DialogInterface dialog) {
        this.owner = owner;
        this.id = id;
        this.dialog = dialog;
    }

    final SaveRowCallback owner;
    final long id;
    final DialogInterface dialog;
    /**
     * Starts at -1; doInBackground sets it to the saved row's id for use in onPostExecute.
     */
    private long safetyId = -1;

    @Override
    protected Void doInBackground(ContentValues... params) {
        safetyId = id;
        // An id of 0 or below means a new row: the row is inserted, then its position is set to
        // its new rowid, so rowid 12 gets position 12.
        if (id > 0) {
            owner.owner.dbHelper.update("safety", params[0]);
        } else {
            safetyId = owner.owner.dbHelper.insert("safety", params[0]);
            ContentValues values = new ContentValues();
            // _id must be in the values, because update finds the row by the id column taken from
            // cv.
            values.put("_id", safetyId);
            values.put("position", safetyId);
            owner.owner.dbHelper.update("safety", values);
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        super.onPostExecute(result);
        SafetyListFragment.refreshAfterSave(owner.owner, safetyId);
        dialog.dismiss();
        ActionMode actionMode = owner.actionMode;
        if (actionMode != null) {
            actionMode.finish();
        }
    }
}
