package com.lormetix.banknotescollection;

import android.os.AsyncTask;
import android.view.ActionMode;

/**
 * Task for removing one or more safety items from the database.
 */
class SafetyDeleteTask extends AsyncTask<Long, Void, Void> {

    final SafetyDeleteParams state;

    SafetyDeleteTask(SafetyDeleteParams state) {
        this.state = state;
    }

    /**
     * Execute DB delete.
     * @param id Not used
     */
    @Override
    protected Void doInBackground(Long... id) {
        // Varargs are ignored; the rows come from the shared state, so the ids passed to
        // execute() are not read here.
        if (state.hasLinks) {
            state.host.dbHelper.nullifyAndDelete("safety", "_id", state.refTables, state.refColumns, state.ids);
        } else {
            state.host.dbHelper.deleteIn("safety", "_id", state.ids);
        }
        return null;
    }

    /**
     * Refresh records after delete all selected items
     * @param result Not used
     */
    @Override
    protected void onPostExecute(Void result) {
        super.onPostExecute(result);
        // Runs on the UI thread after the delete; -1 passes no single item id. The action mode is
        // closed only after refreshing, so the selection ends on the new list.
        state.host.refreshAfterDelete(-1L);
        if (state.mode != null) {
            state.mode.finish();
        }
    }

}
