package com.lormetix.banknotescollection;

import android.os.AsyncTask;

/**
 * Deletes the albums held by the confirm listener off the UI thread; banknotes in them are first
 * taken out of them. The album_ad trigger deletes the albums' filters.
 */
class AlbumDeleteTask extends AsyncTask<Long, Void, Void> {
    final DeleteSelectedListener params;

    AlbumDeleteTask(DeleteSelectedListener params) {
        this.params = params;
    }

    @Override
    protected Void doInBackground(Long... ids) {
        // multiSelect picks the path that clears banknote references before deleting; otherwise
        // the album rows are deleted directly.
        if (params.multiSelect)
            params.fragment.db.nullifyAndDelete("album", "_id", params.names, params.codes, params.ids);
        else
            params.fragment.db.deleteIn("album", "_id", params.ids);
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        super.onPostExecute(result);
        // Runs on the UI thread after the delete; -1 reloads the grid without scrolling, then the
        // host gets the deleted ids.
        AlbumFragment.selectAlbum(params.fragment, -1);
        params.fragment.listener.onAlbumAction(null, 0, params.ids);
    }
}
