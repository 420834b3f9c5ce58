/*
 * Feeds the safety picker's list: the loader reads the "safety" table through CatalogCursorLoader,
 * each finished cursor goes into the dialog's safetyAdapter, and a reset clears the adapter's
 * cursor.
 */
package com.lormetix.banknotescollection;

import android.database.Cursor;
import android.os.Bundle;

class SafetyLoaderCallbacks implements android.support.v4.app.LoaderManager.LoaderCallbacks<Cursor> {
  final SafetyDialogFragment owner;

  SafetyLoaderCallbacks(SafetyDialogFragment ownerArg) {
    owner = ownerArg;
  }

  @Override
  public android.support.v4.content.Loader<Cursor> onCreateLoader(int id, Bundle args) {
    return new CatalogListFragment2.CatalogCursorLoader(owner.getActivity(), "safety");
  }

  @Override
  public void onLoadFinished(android.support.v4.content.Loader<Cursor> loader, Cursor cursor) {
    // changeCursor closes the cursor it replaces.
    owner.safetyAdapter.changeCursor(cursor);
  }

  @Override
  public void onLoaderReset(android.support.v4.content.Loader<Cursor> loader) {
    owner.safetyAdapter.changeCursor(null);
  }
}
