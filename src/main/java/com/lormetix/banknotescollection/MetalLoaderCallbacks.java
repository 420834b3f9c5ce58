/*
 * Feeds the metal picker's adapter from a CatalogCursorLoader over "metal". Each finished load
 * swaps the new cursor into metalAdapter. A reset swaps in null, so the adapter lets go of the old
 * cursor.
 */
package com.lormetix.banknotescollection;

import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;

class MetalLoaderCallbacks implements LoaderManager.LoaderCallbacks<Cursor> {

	final MetalPickerDialog fragment;
	
	MetalLoaderCallbacks(MetalPickerDialog fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public Loader<Cursor> onCreateLoader(int id, Bundle args) {
		return new CatalogListFragment2.CatalogCursorLoader(fragment.getActivity(),"metal");
	}

	@Override
	public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
		fragment.metalAdapter.changeCursor(data);
	}

	@Override
	public void onLoaderReset(Loader<Cursor> loader) {
		fragment.metalAdapter.changeCursor(null);
	}
}
