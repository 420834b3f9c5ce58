/*
 * Deletes the selected metal rows off the UI thread, then reloads the owner list and ends the
 * action mode.
 */
package com.lormetix.banknotescollection;

import android.os.AsyncTask;
import android.view.ActionMode;

class MetalDeleteTask extends AsyncTask<Long, Void, Void> {
    final CoinDeleteConfirmListener owner;

    MetalDeleteTask(CoinDeleteConfirmListener owner) {
        super();
        this.owner = owner;
    }

    @Override
    protected Void doInBackground(Long... longs) {
        // The owner's flag selects nullifyAndDelete, which also gets the owner's names and labels,
        // over a plain deleteIn on the same id list.
        if (owner.flag) {
            owner.owner.dbHelper.nullifyAndDelete("metal", "_id",
                    owner.names, owner.labels, owner.ids);
        } else {
            owner.owner.dbHelper.deleteIn("metal", "_id", owner.ids);
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        super.onPostExecute(result);
        // -1 means no single row to select after the reload.
        owner.owner.reloadAfterChange(-1);
        ActionMode mode = owner.mode;
        if (mode != null) {
            mode.finish();
        }
    }
}
