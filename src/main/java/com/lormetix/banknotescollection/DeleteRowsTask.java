package com.lormetix.banknotescollection;

import android.os.AsyncTask;

/**
 * Deletes the catalogs held by the confirm listener off the UI thread; catalogs that banknotes use
 * are first cleared from those banknotes.
 */
class DeleteRowsTask extends AsyncTask<Long, Void, Void> {
    final DeleteSelectionListener listener;

    DeleteRowsTask(DeleteSelectionListener listener) {
        this.listener = listener;
    }

    @Override
    protected Void doInBackground(Long... ids) {
        // The ids passed to execute are unused; listener.ids is what gets deleted. With
        // references, the listed columns are nulled first, so no banknote keeps a deleted catalog
        // id.
        if (listener.hasRefs)
            listener.fragment.dbHelper.nullifyAndDelete("catalog", "_id", listener.tables, listener.columns, listener.ids);
        else
            listener.fragment.dbHelper.deleteIn("catalog", "_id", listener.ids);
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        super.onPostExecute(result);
        listener.fragment.reloadCatalogs(-1);
        // The action mode is finished only if there is one.
        if (listener.mode != null)
            listener.mode.finish();
    }
}
