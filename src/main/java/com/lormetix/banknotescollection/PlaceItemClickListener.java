/*
 * Turns a click on a place list row into a PlaceItem read from the row's cursor, passes it to the
 * dialog's select listener, and closes the dialog.
 */
package com.lormetix.banknotescollection;

import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

class PlaceItemClickListener implements AdapterView.OnItemClickListener {
    final PlaceCatalogDialog fragment;

    PlaceItemClickListener(PlaceCatalogDialog fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        if (fragment.selectListener != null) {
            Bundle bundle = new Bundle();
            // The adapter returns the cursor already moved to the clicked row, so PlaceItem reads
            // that row's columns.
            Cursor cursor = (Cursor) adapterView.getItemAtPosition(position);
            PlaceItem item = new PlaceItem(cursor);
            bundle.putParcelable("place", item);
            fragment.selectListener.onDialogDismiss(fragment.getDialog(), bundle);
        }
        // Dismissal happens even without a select listener, so each click on a row closes the
        // dialog.
        fragment.getDialog().dismiss();
    }
}
