/*
 * Saves an album row in the background, updating it when the id is positive and inserting it
 * otherwise. Back on the UI thread it selects the saved album, notifies the owner's listener and
 * dismisses the dialog.
 */
package com.lormetix.banknotescollection;

import android.content.ContentValues;
import android.content.DialogInterface;
import android.os.AsyncTask;

class AlbumSaveTask extends AsyncTask<ContentValues, Void, Void> {
    final AlbumSaveListener owner;
    private long savedId = -1L;
    final long albumId;
    final AlbumItem album;
    final DialogInterface dialog;

    AlbumSaveTask(AlbumSaveListener aThis, long albumId, AlbumItem album, DialogInterface dialog) {
        owner = aThis;
        this.albumId = albumId;
        this.album = album;
        this.dialog = dialog;
    }

    @Override
    protected Void doInBackground(ContentValues[] values) {
        savedId = albumId;
        // For example, albumId 7 takes the update path, while albumId 0 or -1 inserts and keeps
        // the id that insert() returns.
        if (savedId > 0) {
            owner.owner.db.update("album", values[0]);
        }
        else
        {
            savedId = owner.owner.db.insert("album", values[0]);
        }
        // Writing the id back lets the album object passed on in onPostExecute carry the new id
        // after an insert.
        album.id = savedId;
        return null;
    }

    @Override
    protected void onPostExecute(Void param) {
        super.onPostExecute(param);
        AlbumFragment.selectAlbum(owner.owner, savedId);
        // The change code is 1 for a new album and 2 for an edit, and the saved id is the only id
        // passed.
        owner.owner.listener.onLookupDataChanged(album,
                owner.isNew ? 1 : 2, new Long[] { album.id });
        dialog.dismiss();
    }
}
