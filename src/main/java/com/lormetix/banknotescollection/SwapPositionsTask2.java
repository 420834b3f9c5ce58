/*
 * Writes two position values to two safety rows in the background, then reloads the safety list
 * with the first row selected.
 */
package com.lormetix.banknotescollection;

import android.content.ContentValues;
import android.os.AsyncTask;

class SwapPositionsTask2 extends AsyncTask<Void, Void, Void> {
    final SafetyListFragment owner;
    final long firstId;
    final int firstPosition;
    final long secondId;
    final int secondPosition;

    SwapPositionsTask2(SafetyListFragment owner, long firstId, int firstPosition, long secondId, int secondPosition) {
        this.owner = owner;
        this.firstId = firstId;
        this.firstPosition = firstPosition;
        this.secondId = secondId;
        this.secondPosition = secondPosition;
    }

    @Override
    protected Void doInBackground(Void... voids) {
        ContentValues values = new ContentValues();
        values.put("_id", firstId);
        values.put("position", firstPosition);
        owner.dbHelper.update("safety", values);
        // The same ContentValues is reused, and put overwrites both keys. For example, with ids 5
        // and 8 and positions 2 and 1, the second update sends _id 8 and position 1 only.
        values.put("_id", secondId);
        values.put("position", secondPosition);
        owner.dbHelper.update("safety", values);
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        super.onPostExecute(result);
        // The reload runs on the UI thread only after both updates have finished.
        owner.reloadWithSelection(firstId);
    }
}
