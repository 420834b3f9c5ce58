/*
 * Turns a tap on a picker row into the picker's result. The adapter view returns the row's cursor
 * at the tapped position, a MunitItem is built from it and passed to resultListener, and then the
 * picker closes whether or not a listener is set.
 */
package com.lormetix.banknotescollection;

import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

/**
 * A tap on a munit row hands the munit on as "munit" and closes the picker.
 */
class MunitItemClickListener implements AdapterView.OnItemClickListener {
    final MunitListDialogFragment owner;

    MunitItemClickListener(MunitListDialogFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (owner.resultListener != null) {
            Bundle result = new Bundle();
            Cursor cursor = (Cursor) parent.getItemAtPosition(position);
            result.putParcelable("munit", new MunitItem(cursor));
            owner.resultListener.onDialogDismiss(owner.getDialog(), result);
        }
        owner.getDialog().dismiss();
    }
}
