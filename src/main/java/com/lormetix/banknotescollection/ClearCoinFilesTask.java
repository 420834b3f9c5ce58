/*
 * Deletes coin rows and their obverse and reverse photo files on a background thread. Back on the
 * UI thread, it resets the list fragment's current id and forces that fragment's loader to reload.
 * The fragment, its database helper and its photos directory are all reached through the owner's
 * owner.
 */
package com.lormetix.banknotescollection;

import android.os.AsyncTask;

import com.lormetix.common.FileUtils;

import java.io.File;

class ClearCoinFilesTask extends AsyncTask<Long, Void, Void> {
    ClearCoinFilesTask(DeleteConfirmListener2 owner) {
        this.owner = owner;
    }

    final DeleteConfirmListener2 owner;

    @Override
    protected Void doInBackground(Long... ids) {
        for (Long id : ids) {
            owner.owner.dbHelper.deleteById("coin", id);
            // Photo names come from FileUtils.buildNameWithId with the "o" and "r" prefixes and
            // the id, plus ".jpg".
            String obverse = FileUtils.buildNameWithId("o", id) + ".jpg";
            String reverse = FileUtils.buildNameWithId("r", id) + ".jpg";
            FileUtils.deleteFile(new File(owner.owner.photosDir, obverse));
            FileUtils.deleteFile(new File(owner.owner.photosDir, reverse));
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        super.onPostExecute(result);
        CoinListFragment fragment = owner.owner;
        // The selected coin may be among the deleted rows, so currentId goes back to 0 before the
        // list reloads.
        fragment.currentId = 0L;
        fragment
            .getActivity()
            .getSupportLoaderManager()
            .getLoader(owner.owner.loaderId)
            .forceLoad();
    }
}
