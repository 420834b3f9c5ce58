/*
 * Handles a tap in the status list. It builds a StatusItem from the tapped row, passes it under
 * "status" to the owner's select listener, and then closes the dialog.
 */
package com.lormetix.banknotescollection;

import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

class StatusSelectListener implements AdapterView.OnItemClickListener {
    final StatusPickerDialog owner;

    StatusSelectListener(StatusPickerDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (owner.selectListener != null) {
            Bundle result = new Bundle();
            // The adapter item at the tapped position is read as a Cursor for that row.
            Cursor statusCursor = (Cursor) parent.getItemAtPosition(position);
            result.putParcelable("status", new StatusItem(statusCursor));
            owner.selectListener.onDialogDismiss(owner.getDialog(), result);
        }
        // Dismissal happens even when no select listener is set, so a tap always closes the
        // picker.
        owner.getDialog().dismiss();
    }
}
