package com.lormetix.banknotescollection;

import android.os.AsyncTask;

/**
 * Deletes the catalogs held by the confirm listener off the UI thread; catalogs that banknotes use
 * are first cleared from those banknotes.
 */
class DeleteRowsTask extends AsyncTask<Long, Void, Void> {
    final DeleteSelectionListener params;

    DeleteRowsTask(DeleteSelectionListener params) {
        this.params = params;
    }

    @Override
    protected Void doInBackground(Long... ids) {
        if (params.allRows)
            params.fragment.dbHelper.nullifyAndDelete("catalog", "_id", params.tables, params.columns, params.ids);
        else
            params.fragment.dbHelper.deleteIn("catalog", "_id", params.ids);
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        super.onPostExecute(result);
        params.fragment.deleteCatalog(-1);
        if (params.mode != null)
            params.mode.finish();
    }
}
