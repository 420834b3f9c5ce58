package com.lormetix.banknotescollection;

import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;

/**
 * Loads the munit rows of the munit picker (narrowed to the selected country by the munit table's
 * filter) into its adapter.
 */
class MunitLoaderCallbacks implements LoaderManager.LoaderCallbacks<Cursor> {
    final MunitListDialogFragment owner;

    MunitLoaderCallbacks(MunitListDialogFragment owner) {
        this.owner = owner;
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // The loader reads the "munit" table, so the table's current filter decides which rows
        // appear.
        return new CatalogListFragment2.CatalogCursorLoader(owner.getActivity(), "munit");
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        // changeCursor closes the previous cursor, unlike swapCursor.
        owner.adapter.changeCursor(data);
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        // Drops the cursor on reset so the adapter keeps none the loader is releasing.
        owner.adapter.changeCursor(null);
    }
}
