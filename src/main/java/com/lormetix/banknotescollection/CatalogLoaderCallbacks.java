/*
 * Feeds the owning CatalogDialogFragment's adapter with catalog rows: a CatalogCursorLoader
 * queries "catalog", each finished load swaps its cursor into the adapter, and a reset detaches
 * it.
 */
package com.lormetix.banknotescollection;

import android.database.Cursor;
import android.os.Bundle;

class CatalogLoaderCallbacks implements android.support.v4.app.LoaderManager.LoaderCallbacks<Cursor> {

    final CatalogDialogFragment owner;

    CatalogLoaderCallbacks(CatalogDialogFragment owner) {
        this.owner = owner;
    }

    @Override
    public android.support.v4.content.Loader<Cursor> onCreateLoader(int i, Bundle bundle) {
        return new CatalogListFragment2.CatalogCursorLoader(owner.getActivity(),
                "catalog");
    }

    @Override
    public void onLoadFinished(android.support.v4.content.Loader<Cursor> loader, Cursor cursor) {
        owner.catalogAdapter.swapCursor(cursor);
    }

    @Override
    public void onLoaderReset(android.support.v4.content.Loader<Cursor> loader) {
        // Passing null stops the adapter from reading a cursor that, by the reset contract, is
        // about to become unavailable.
        owner.catalogAdapter.swapCursor(null);
    }
}
