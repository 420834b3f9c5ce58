/*
 * Applies one set of column values to each given munit row off the UI thread, then refreshes the
 * list and ends the action mode.
 */
package com.lormetix.banknotescollection;

import android.os.AsyncTask;
import android.view.ActionMode;

class UpdateRowsTask extends AsyncTask<Long, Void, Void> {

    final DeleteConfirmListener5 owner;

    UpdateRowsTask(DeleteConfirmListener5 owner) {
        this.owner = owner;
    }

    @Override
    protected Void doInBackground(Long... ids) {
        for (Long id : ids) {
            // The same ContentValues object is reused, so each pass only replaces "_id"; after the
            // loop it holds the last id.
            owner.values.put("_id", id);
            owner.owner.dbHelper.update("munit", owner.values);
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        super.onPostExecute(result);
        // This runs on the UI thread. ids must contain at least one element, because the first id
        // is used for the refresh.
        owner.owner.refreshAfterSave(owner.ids[0]);
        ActionMode actionMode = owner.mode;
        if (actionMode != null) {
            actionMode.finish();
        }
    }
}
