/*
 * Loader callbacks that feed the place catalog dialog's list. A CatalogCursorLoader for "place"
 * supplies the cursor. The cursor is swapped into the dialog's adapter when loading finishes and
 * removed on reset.
 */
package com.lormetix.banknotescollection;

import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;

class PlaceLoaderCallbacks implements LoaderManager.LoaderCallbacks<Cursor> {

    final PlaceCatalogDialog fragment;

    PlaceLoaderCallbacks(final PlaceCatalogDialog fragment) {
        this.fragment = fragment;
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {

        // Load places
        return new CatalogListFragment2.CatalogCursorLoader(fragment.getActivity(),
                "place");
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        // changeCursor closes the previous cursor, so only the adapter's current cursor stays
        // open.
        fragment.cursorAdapter.changeCursor(data);
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        // Dropping the cursor on reset keeps the adapter from using one the loader is releasing.
        fragment.cursorAdapter.changeCursor(null);
    }
}
