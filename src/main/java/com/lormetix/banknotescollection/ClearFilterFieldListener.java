/*
 * On a dialog button, empties a filter field's selected and safety values and tells the activity's
 * filter adapter to redraw.
 */
package com.lormetix.banknotescollection;

import android.content.DialogInterface;
import android.os.Bundle;

import com.lormetix.common.DialogButtonListener;

class ClearFilterFieldListener implements DialogButtonListener {
    ClearFilterFieldListener(Main activity, FilterFieldItem item) {
        this.activity = activity;
        this.item = item;
    }

    final Main activity;
    final FilterFieldItem item;

    @Override
    public void onDialogButton(DialogInterface dialog, Bundle args) {
        item.safetyValues = "";
        item.selectedValue = "";
        // Without this notify, the filter list would keep showing the cleared field's old values.
        activity.filterAdapter.notifyDataSetChanged();
    }
}
