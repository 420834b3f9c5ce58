/*
 * Applies the owner's shared ContentValues to each given coin id in the background, then reloads
 * the owner's list with owner.ids[0] selected.
 */
package com.lormetix.banknotescollection;

import android.os.AsyncTask;

class CoinDeleteTask extends AsyncTask<Long, Void, Void> {
    final DeleteConfirmListener owner;

    CoinDeleteTask(DeleteConfirmListener deleteConfirmListener) {
        owner = deleteConfirmListener;
    }

    @Override
    protected Void doInBackground(Long[] ids) {

        for (Long id : ids) {
            // The same ContentValues object is reused, so only _id changes between updates. For
            // example, ids 4 and 9 give two updates with identical other columns.
            owner.values.put("_id", id);
            owner.owner.dbHelper.update(
                    "coin", owner.values);
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void param) {
        super.onPostExecute(param);
        // owner.ids must hold at least one id, or indexing [0] throws.
        owner.owner.
                reloadWithSelection(owner.ids[0]);
    }
}
