/*
 * Handles a tap on a metal picker row. When a selected callback is set, the row's cursor becomes a
 * MetalItem sent under the "metal" key. The dialog is dismissed either way.
 */
package com.lormetix.banknotescollection;

import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

class MetalPickedListener implements AdapterView.OnItemClickListener {
    final MetalPickerDialog fragment;

    MetalPickedListener(MetalPickerDialog fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (fragment.selectedCallback != null) {
            Bundle result = new Bundle();
            Cursor cursor = (Cursor) parent.getItemAtPosition(position);
            MetalItem item = new MetalItem(cursor);
            result.putParcelable("metal", item);
            fragment.selectedCallback.onDialogResult(fragment.getDialog(), result);
        }
        fragment.getDialog().dismiss();
    }
}
