package com.lormetix.banknotescollection;

import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;

/**
 * Loads the metal catalog cursor into the picker's adapter.
 */
class MetalLoaderCallbacks implements LoaderManager.LoaderCallbacks<Cursor> {

	final MetalPickerDialog fragment;
	
	MetalLoaderCallbacks(MetalPickerDialog fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public Loader<Cursor> onCreateLoader(int id, Bundle args) {
		return new CatalogListFragment2.CatalogCursorLoader(fragment.d(),"metal");
	}

	@Override
	public void a(Loader<Cursor> loader, Cursor data) {
		// The finished cursor goes straight into the adapter.
		fragment.metalAdapter.b(data);
	}

	@Override
	public void a(Loader<Cursor> loader) {
		// On reset the cursor is removed so the adapter stops using it.
		fragment.metalAdapter.b(null);
	}
}
