/*
 * In the background, writes the owner's shared column values to each given mint row. Afterwards it
 * reloads the list, keeping the first selected row, and closes the action mode.
 */
package com.lormetix.banknotescollection;

import android.os.AsyncTask;
import android.view.ActionMode;

class DeleteRowsTask2 extends AsyncTask<Long, Void, Void> {

    final SaveSelectionListener owner;

    DeleteRowsTask2(final SaveSelectionListener owner) {
        this.owner = owner;
    }

    @Override
    protected Void doInBackground(Long... params) {
        for (final Long rowId : params) {
            // The same ContentValues object is reused with only its _id changing per row, so every
            // update carries identical columns.
            owner.values.put("_id", rowId);
            owner.owner.dbHelper.update("mint", owner.values);
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {

        super.onPostExecute(aVoid);
        // This reads ids[0], so the owner's id array must not be empty.
        owner.owner.reloadWithSelection(owner.ids[0]);
        final ActionMode mode = owner.mode;
        if (mode != null) {
            mode.finish();
        }
    }
}
