package com.lormetix.banknotescollection;

import android.content.ContentValues;
import android.os.AsyncTask;

/**
 * Inserts one monetary unit off the main thread, then reloads the owner's list on the main
 * thread.
 */
class MunitInsertTask extends AsyncTask<MunitItem, Void, Void> {
    final MunitSaveListener owner;
    private MunitItem munitItem;

    MunitInsertTask(MunitSaveListener owner) {
        super();
        this.owner = owner;
    }

    @Override protected Void doInBackground(MunitItem... params) {
        // Only the first parameter is inserted; any others are ignored.
        munitItem = params[0];

        // Указываем для какого поля какое значение установить
        ContentValues cv = new ContentValues();
        cv.put("country", munitItem.countryId);
        cv.put("name", munitItem.name);
        cv.put("description", munitItem.description);
        owner.fragment.database.insert("munit", cv);

        return null;
    }

    @Override protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
        // Runs after the insert finishes, so the reloaded list includes the new row.
        owner.fragment.reloadList();
    }
}
