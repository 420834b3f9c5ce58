/*
 * Runs the insert on a background thread, reaching the database through the select listener's
 * owner. The reload then runs on the UI thread once the insert has returned.
 */
package com.lormetix.banknotescollection;

import android.content.ContentValues;
import android.os.AsyncTask;

/**
 * Inserts the country made with the picker's "New" button, then reloads the picker's list.
 */
class CountrySaveTask extends AsyncTask<CountryItem, Void, Void> {
    final CountrySelectListener2 owner;

    CountrySaveTask(CountrySelectListener2 owner) {
        this.owner = owner;
    }

    @Override
    protected Void doInBackground(CountryItem... params) {
        // Only the first country passed to execute is stored, and any further ones are ignored.
        CountryItem country = params[0];
        ContentValues values = new ContentValues();
        values.put("name", country.name);
        values.put("description", country.description);
        // Only name and description are written to the row, so the country's own id is not used.
        owner.owner.dbHelper.insert("country", values);
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        super.onPostExecute(result);
        // Runs only after the insert has finished, so the rebuilt list already includes the new
        // country.
        owner.owner.setupFilterPrefs();
    }
}
