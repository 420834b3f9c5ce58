/*
 * Writes the given positions for two safety rows in the background, then asks the fragment to
 * refresh its list around firstId.
 */
package com.lormetix.banknotescollection;

import android.content.ContentValues;
import android.os.AsyncTask;

class SwapPositionsTask
extends AsyncTask<Void, Void, Void> {
  final SafetyListFragment owner;
  final long firstId;
  final int firstPosition;
  final long secondId;
  final int secondPosition;

  SwapPositionsTask(SafetyListFragment ownerArg,
      long firstIdArg, int firstPositionArg, long secondIdArg, int secondPositionArg) {
    super();
    owner = ownerArg;
    firstId = firstIdArg;
    firstPosition = firstPositionArg;
    secondId = secondIdArg;
    secondPosition = secondPositionArg;
  }

  @Override
  protected Void doInBackground(Void... params) {
    ContentValues values = new ContentValues();
    values.put("_id", Long.valueOf(firstId));
    values.put("position", Integer.valueOf(firstPosition));
    // The same ContentValues is reused; the next two puts replace both keys, so the second update
    // carries only the second row's id and position.
    owner.dbHelper.update("safety", values);
    values.put("_id", Long.valueOf(secondId));
    values.put("position", Integer.valueOf(secondPosition));
    owner.dbHelper.update("safety", values);
    return null;
  }

  @Override
  protected void onPostExecute(Void aVoid) {
    super.onPostExecute(aVoid);
    // Runs on the main thread after both updates have been issued.
    owner.refreshList(firstId);
  }
}
