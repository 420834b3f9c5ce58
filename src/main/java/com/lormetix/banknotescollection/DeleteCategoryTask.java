/*
 * Deletes the categories chosen through a CategoryDeleteConfirmListener off the main thread, then
 * refreshes the owning list on the main thread.
 */
package com.lormetix.banknotescollection;

import android.os.AsyncTask;

class DeleteCategoryTask extends AsyncTask<Long, Void, Void> {

    final CategoryDeleteConfirmListener parent;
    DeleteCategoryTask(final CategoryDeleteConfirmListener parent) {
        super();
        this.parent = parent;
    }
    @Override
    protected Void doInBackground(Long... values) {

        // Reads ids, names and labels from the listener rather than from values. When flag is
        // true, nullifyAndDelete gets all three; when false, deleteIn removes rows by _id.
        CategoryDeleteConfirmListener listener = this.parent;

        // Delete selected categories
        if (listener.flag) {
            listener.owner.dbHelper.nullifyAndDelete("category",
                    "_id", listener.names,
                    listener.labels, listener.ids);
        }
        else {
            listener.owner.dbHelper.deleteIn("category",
                    "_id", listener.ids);
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        super.onPostExecute(result);

        // Runs on the UI thread after the delete. It reloads the owning list and then closes the
        // action mode if one was given.
        parent.owner.reloadAfterChange(-1L);
        if (parent.mode != null)
            parent.mode.finish();
    }
}
