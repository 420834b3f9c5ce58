/*
 * Feeds the picker's list adapter from a cursor loader over the "category" table. The loader's
 * results replace the adapter's cursor.
 */
package com.lormetix.banknotescollection;

import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;

class CategoryLoaderCallbacks implements LoaderManager.LoaderCallbacks<Cursor> {
    final CategoryPickerDialogFragment owner;

    CategoryLoaderCallbacks(CategoryPickerDialogFragment owner) {
        this.owner = owner;
    }

    @Override
    public Loader<Cursor> onCreateLoader(int loaderId, Bundle bundle) {
        return new CatalogListFragment2.CatalogCursorLoader(owner.getActivity(), "category");
    }

    @Override
    public void onLoadFinished(Loader<Cursor> cursorLoader, Cursor cursor) {
        // swapCursor hands the new cursor to the adapter without closing the old one, which stays
        // owned by the loader.
        owner.adapter.swapCursor(cursor);
    }

    @Override
    public void onLoaderReset(Loader<Cursor> cursorLoader) {
        // Passing null on reset makes the adapter drop its cursor before the loader closes it.
        owner.adapter.swapCursor(null);
    }
}
