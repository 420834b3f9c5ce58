/*
 * Every loader id and argument bundle gets the same cursor loader over the "country" table. A
 * finished load swaps its cursor into the picker's adapter, and a reset hands the adapter null so
 * it drops the cursor the loader is releasing.
 */
package com.lormetix.banknotescollection;

import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;

/**
 * Loads the country rows of the country picker into its adapter.
 */
class CountryLoaderCallbacks implements LoaderManager.LoaderCallbacks<Cursor> {
    final CountryPickerFragment owner;

    CountryLoaderCallbacks(CountryPickerFragment owner) {
        this.owner = owner;
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // The activity comes from the owning picker, so this needs the fragment to be attached
        // when the loader is created.
        return new CatalogListFragment2.CatalogCursorLoader(owner.getActivity(), "country");
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        owner.adapter.changeCursor(data);
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        owner.adapter.changeCursor(null);
    }
}
