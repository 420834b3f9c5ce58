/*
 * Feeds the mint dialog's cursor adapter from a loader over the "mint" table. Each finished load
 * replaces the adapter's cursor, and a loader reset clears it.
 */
package com.lormetix.banknotescollection;

import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;

class MintLoaderCallbacks implements LoaderManager.LoaderCallbacks<Cursor> {
    final MintFilterDialog owner;

    MintLoaderCallbacks(MintFilterDialog mintFilterDialog) {
        owner = mintFilterDialog;
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        return new CatalogListFragment2.CatalogCursorLoader(owner.getActivity(), "mint");
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        owner.adapter.changeCursor(data);
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        // changeCursor(null) closes the old cursor, so the adapter stops using data the loader is
        // releasing.
        owner.adapter.changeCursor(null);
    }
}
