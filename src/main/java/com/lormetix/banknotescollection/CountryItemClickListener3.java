/*
 * Handles a tap in the country picker list: it wraps the tapped cursor row in a parcelable
 * CountryItem and passes it under "country" to the result listener, if one is set. The dialog is
 * then dismissed whether or not a listener exists.
 */
package com.lormetix.banknotescollection;

import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

class CountryItemClickListener3 implements AdapterView.OnItemClickListener {
    final CountryPickerFragment owner;

    CountryItemClickListener3(CountryPickerFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Notify listener
        if (owner.resultListener != null) {
            Bundle bundle = new Bundle();

            // Convert cursor item to portable object
            Cursor ci = (Cursor)parent.getItemAtPosition(position);
            // The cursor returned by the adapter is positioned at the tapped row, so the item
            // captures that row's values.
            CountryItem country = new CountryItem(ci);

            // Attach args
            bundle.putParcelable("country", country);

            // Notify result listener
            owner.resultListener.onDialogDismiss(owner.getDialog(), bundle);
        }

        // Close the dialog
        owner.getDialog().dismiss();
    }
}
