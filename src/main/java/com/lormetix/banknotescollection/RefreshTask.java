package com.lormetix.banknotescollection;

import android.os.AsyncTask;

/**
 * Asynchronous task that clears the data in the background, then moves the list
 * to the top and refreshes it.
 */
class RefreshTask extends AsyncTask<Void, Void, Void> {
    /**
     * Holds the fragment whose filters are cleared and whose list is refreshed.
     */
    final AsyncActionListener owner;

    RefreshTask(AsyncActionListener owner) {
        super();
        this.owner = owner;
    }

    @Override
    protected Void doInBackground(Void... params) {
        // Runs off the UI thread; only data work belongs here, not view updates.
        owner.fragment.filterList.clearFilters();
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        super.onPostExecute(result);
        // When done, force the list to the top, as the selected row may no longer
        // be present in the refreshed list.
        owner.fragment.filterSpinner.setSelection(0);
        owner.fragment.filterAdapter.notifyDataSetChanged();
    }
}
