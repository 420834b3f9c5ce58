/*
 * Handles a tap on a row of the catalog dialog's list. If the fragment has a selection listener,
 * it wraps the row's cursor in a CatalogItem and passes it under the "catalog" key. It then closes
 * the dialog.
 */
package com.lormetix.banknotescollection;

import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

class CatalogItemClickListener implements AdapterView.OnItemClickListener {
    CatalogItemClickListener(CatalogDialogFragment owner) {
        this.fragment = owner;
    }

    final CatalogDialogFragment fragment;

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (fragment.selectListener != null) {
            Bundle args = new Bundle();
            Cursor item = (Cursor) parent.getItemAtPosition(position);

            args.putParcelable("catalog", new CatalogItem(item));
            fragment.selectListener.onDialogDismiss(fragment.getDialog(), args);
        }
        // Dismissing sits outside the listener check, so a tap closes the dialog even when no
        // selection listener is set.
        fragment.getDialog().dismiss();
    }
}
