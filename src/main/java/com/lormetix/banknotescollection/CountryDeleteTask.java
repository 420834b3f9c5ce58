package com.lormetix.banknotescollection;

import android.os.AsyncTask;
import android.view.ActionMode;

/**
 * Deletes the given country rows off the UI thread, then repairs the selection and refreshes the
 * list.
 */
class CountryDeleteTask extends AsyncTask<Long, Void, Void> {
    final DeleteConfirmListener4 listener;

    CountryDeleteTask(DeleteConfirmListener4 listener) {
        this.listener = listener;
    }

    @Override
    protected Void doInBackground(Long... countries) {
        // inUse selects nullifyAndDelete, which also takes the referencing tables and columns
        // from the listener.
        if (listener.inUse)
            listener.owner.dbHelper.nullifyAndDelete("country", "_id", listener.tables, listener.columns, listener.ids);
        else
            listener.owner.dbHelper.deleteIn("country", "_id", listener.ids);
        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);

        // Check if active country still exists
        if (listener.owner.dataManager.getCountry().id > 0) {
            if (!listener.owner.dbHelper.hasReferences(new String[] { "country" }, new String[] { "_id" }, new Long[] { listener.owner.dataManager.getCountry().id })) {
                // If current country is not valid anymore make it "No" country as default
                listener.owner.dataManager.getCountry().copyFrom(new CountryItem());
            }
        }

        // Reload, notify and close the action mode only after the selection has been repaired.
        listener.owner.reloadWithSelection(-1L);
        listener.owner.markLoadsForId(-1L);
        listener.owner.callback.onCountryPicked(null, 0, listener.ids);
        ActionMode mode = listener.mode;
        if (mode != null) {
            mode.finish();
        }
    }
}
