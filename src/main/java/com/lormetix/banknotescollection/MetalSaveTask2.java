package com.lormetix.banknotescollection;

import android.content.ContentValues;
import android.os.AsyncTask;

/**
 * Inserts one new metal row off the main thread, then reloads the owner's picker list.
 */
class MetalSaveTask2 extends AsyncTask<MetalItem, Void, Void> {
    final MetalSaveListener2 owner;
    private MetalItem metal;

    MetalSaveTask2(MetalSaveListener2 owner) {
        this.owner = owner;
    }

    @Override
    protected Void doInBackground(MetalItem... metals) {
        // Extract edited data
        metal = metals[0];

        // Save to DB
        ContentValues vals = new ContentValues();
        vals.put("name", metal.name);
        owner.owner.database.insert("metal", vals);

        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        super.onPostExecute(result);

        // Reload the picker's list
        owner.owner.reloadMetals();
    }
}
