/*
 * Handles a single tap in the category picker. It turns the tapped cursor row into a CategoryItem
 * for the select listener, then closes the picker.
 */
package com.lormetix.banknotescollection;

import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

/**
 * A tap on a category row hands the category on as "category" and closes the picker.
 */
class CategoryPickListener implements AdapterView.OnItemClickListener {
    final CategoryPickerDialogFragment owner;

    CategoryPickListener(CategoryPickerDialogFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (owner.selectListener != null) {
            Bundle result = new Bundle();
            // The adapter item is the cursor moved to the tapped row, so the constructor reads
            // that row's _id and name.
            Cursor cursor = (Cursor) parent.getItemAtPosition(position);
            result.putParcelable("category", new CategoryItem(cursor));
            owner.selectListener.onDialogDismiss(owner.getDialog(), result);
        }
        // The picker closes even when no listener is set.
        owner.getDialog().dismiss();
    }
}
