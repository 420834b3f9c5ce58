package com.lormetix.banknotescollection;

import android.database.Cursor;
import android.os.Bundle;

/**
 * Loads the safety table into the dialog's adapter and empties it on reset.
 */
class SafetyLoaderCallbacks implements android.support.v4.app.V.a_2<Cursor> {
  final SafetyDialogFragment owner;

  SafetyLoaderCallbacks(SafetyDialogFragment ownerArg) {
    owner = ownerArg;
  }

  @Override
  public a.b.h.a.e_2<Cursor> onCreateLoader(int id, Bundle args) {
    return new CatalogLoaders.CatalogCursorLoader(owner.d(), "safety");
  }

  @Override
  public void a(a.b.h.a.e_2<Cursor> loader, Cursor cursor) {
    owner.safetyAdapter.b(cursor);
  }

  @Override
  public void a(a.b.h.a.e_2<Cursor> loader) {
    // Passing null releases the old cursor when the loader resets.
    owner.safetyAdapter.b(null);
  }
}
