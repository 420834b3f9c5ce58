package com.lormetix.banknotescollection;

import android.os.AsyncTask;

class MintDeleteTask extends AsyncTask<Long, Void, Void> {

    final DeleteConfirmListener3 params;

    //region Constructors

    MintDeleteTask(DeleteConfirmListener3 params) {
        this.params = params;
    }

    //endregion

    //region AsyncTask

    @Override
    protected void onPostExecute(Void voids) {

        super.onPostExecute(voids);
        // -1 is passed to the owner's refresh after deletion; the action mode, when present, is
        // closed.
        params.owner.notifyDataSetChanged(-1L);
        if (params.mode != null)
            params.mode.finish();
    }

    @Override
    protected Void doInBackground(Long... includes) {

        // With isAll the references in the linked tables (names, values: tables and columns) are
        // set to null before the "munit" rows are deleted by id; otherwise only the rows go.
        if (params.isAll)
            params.owner.dbHelper.nullifyAndDelete("munit", "_id", params.names, params.values, params.ids);
        else
            params.owner.dbHelper.deleteIn("munit", "_id", params.ids);
        return null;
    }

    //endregion
}
