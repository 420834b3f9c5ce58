package com.lormetix.banknotescollection;

import android.content.ContentValues;
import android.os.AsyncTask;

/**
 * The task of inserting a new catalog entry into the database.
 */
class InsertCatalogTask extends AsyncTask<CatalogItem, Void, Void> {

    private CatalogItem catalog;
    final CategoryEditor owner;

    InsertCatalogTask(CategoryEditor frag) {
        owner = frag;
    }

    /**
     * Execute DB insert.
     *
     * @param param Parameters.
     * @return Not used.
     */
    @Override
    protected Void doInBackground(CatalogItem... param) {
        // Only the first argument is inserted, and only its name; passing no argument throws.
        catalog = param[0];
        ContentValues newValues = new ContentValues();
        newValues.put("name", catalog.name);
        owner.host.database.insert("catalog", newValues);
        return null;
    }

    /**
     * Refresh the host when the task is completed.
     *
     * @param result Not used.
     */
    @Override
    protected void onPostExecute(Void result) {
        super.onPostExecute(result);
        // Runs on the UI thread once the insert in the background has finished, so the refresh
        // sees the new row.
        owner.host.refresh();

    }

}
