/*
 * Saves one country row off the UI thread: a positive id updates the row, otherwise a new row is
 * inserted and its id kept. Back on the UI thread it marks loads for the saved id, reports the
 * item to the fragment's callback, dismisses the dialog and ends the owner's action mode if there
 * is one.
 */
package com.lormetix.banknotescollection;

import android.content.ContentValues;
import android.content.DialogInterface;
import android.os.AsyncTask;

class SaveCoinTask extends AsyncTask<ContentValues, Void, Void> {
    final CountrySaveListener owner;
    final long id;
    final CountryItem item;
    final DialogInterface dialog;
    /**
     * Stays -1 until doInBackground runs.
     */
    private long savedId = -1;

    SaveCoinTask(CountrySaveListener owner, long id, CountryItem item, DialogInterface dialog) {
        this.owner = owner;
        this.id = id;
        this.item = item;
        this.dialog = dialog;
    }

    @Override
    protected Void doInBackground(ContentValues... values) {
        this.savedId = this.id;
        // An id of 0 or less, such as -1, takes the insert path.
        if (this.savedId > 0) {
            // The update's return value is not kept, so savedId stays the id passed in.
            this.owner.fragment.dbHelper.update("country", values[0]);
        } else {
            this.savedId = this.owner.fragment.dbHelper.insert("country", values[0]);
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        super.onPostExecute(result);
        this.owner.fragment.markLoadsForId(this.savedId);
        // Change type 1 means new and 2 means edited. The id passed is the saved or inserted one.
        this.owner.fragment.callback.onCountryPicked(this.item, this.owner.replaceExisting ? 1 : 2, new Long[]{this.savedId});
        this.dialog.dismiss();
        if (this.owner.mode != null) {
            this.owner.mode.finish();
        }
    }
}
