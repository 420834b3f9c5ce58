/*
 * Inserts a status name as a new row of the "status" table off the UI thread, then re-applies the
 * host's status filter back on the UI thread.
 */
package com.lormetix.banknotescollection;

import android.content.ContentValues;
import android.os.AsyncTask;

class StatusSaveTask extends AsyncTask<StatusItem, Void, Void> {

    private StatusItem status;
    final StatusDialogListener owner;

    StatusSaveTask(StatusDialogListener owner) {
        this.owner = owner;
    }

    @Override
    protected Void doInBackground(StatusItem... params) {
        // Only the first argument is used; execute with no arguments throws
        // ArrayIndexOutOfBoundsException.
        status = params[0];
        ContentValues values = new ContentValues();
        values.put("name", status.name);
        owner.host.db.insert("status", values);
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        super.onPostExecute(result);
        // Runs after the insert has finished, so the filter can see the new row.
        owner.host.applyStatusFilter();
    }
}
