package com.lormetix.banknotescollection;

import android.os.AsyncTask;

/**
 * Asynchronous task that deletes the album's filters in the background, then selects the
 * first filter entry and refreshes the filter list.
 */
class RefreshTask extends AsyncTask<Void, Void, Void> {
    /**
     * Holds the confirm listener whose fragment's filters are cleared and refreshed.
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
        // When done, select the first (unfiltered) entry, as the filter selected before
        // may no longer be present in the refreshed list.
        owner.fragment.filterSpinner.setSelection(0);
        owner.fragment.filterAdapter.notifyDataSetChanged();
    }
}
