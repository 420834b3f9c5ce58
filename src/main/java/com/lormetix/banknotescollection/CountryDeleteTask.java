package com.lormetix.banknotescollection;

import android.os.AsyncTask;
import android.view.ActionMode;

/**
 * Deletes the given country rows off the UI thread, then repairs the selection and refreshes the
 * list.
 */
class CountryDeleteTask extends AsyncTask<Long, Void, Void> {
    final DeleteConfirmListener4 params;

    CountryDeleteTask(DeleteConfirmListener4 params) {
        this.params = params;
    }

    @Override
    protected Void doInBackground(Long... countries) {
        // replaceExisting selects nullifyAndDelete, which also takes the names and values
        // from params.
        if (params.replaceExisting)
            params.owner.dbHelper.nullifyAndDelete("country", "_id", params.names, params.values, params.ids);
        else
            params.owner.dbHelper.deleteIn("country", "_id", params.ids);
        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);

        // Check if active country still exists
        if (params.owner.dataManager.getCountry().id > 0) {
            if (!params.owner.dbHelper.hasReferences(new String[] { "country" }, new String[] { "_id" }, new Long[] { params.owner.dataManager.getCountry().id })) {
                // If current country is not valid anymore make it "No" country as default
                params.owner.dataManager.getCountry().copyFrom(new CountryItem());
            }
        }

        // Reload, notify and close the action mode only after the selection has been repaired.
        params.owner.reloadWithSelection(-1L);
        params.owner.markLoadsForId(-1L);
        params.owner.callback.onCountryPicked(null, 0, params.ids);
        ActionMode mode = params.mode;
        if (mode != null) {
            mode.finish();
        }
    }
}
