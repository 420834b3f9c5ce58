/*
 * Removes one filter in the background, using the first id passed to execute. Back on the main
 * thread, it resets the owning fragment's filter spinner to its first entry and notifies the
 * filter adapter so the list redraws.
 */
package com.lormetix.banknotescollection;

import android.os.AsyncTask;

class ListRefreshTask extends AsyncTask<Integer,Void,Void> {
    final IdRemovalListener owner;

    ListRefreshTask(IdRemovalListener owner) {
        this.owner = owner;
    }

    @Override
    protected Void doInBackground(Integer... ids) {
        owner.owner.filterList.removeFilter(ids[0]);
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        super.onPostExecute(result);

        // Reset list selection
        owner.owner.filterSpinner.setSelection(0);

        // Notify adapter about data change
        owner.owner.filterAdapter.notifyDataSetChanged();
    }
}
