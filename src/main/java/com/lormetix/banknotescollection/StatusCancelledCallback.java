package com.lormetix.banknotescollection;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lormetix.common.DialogButtonListener;

/**
 * Clears the status filter field and its shown text when the picker's "all rows" button is pressed.
 */
class StatusCancelledCallback implements DialogButtonListener {
    final FilterStatusClickListener2 owner;
    final View view;

    StatusCancelledCallback(FilterStatusClickListener2 owner, View view) {
        this.owner = owner;
        this.view = view;
    }

    @Override
    public void onDialogButton(DialogInterface dialog, Bundle args) {
        // The stored values and the shown text are cleared together, which leaves the filter
        // empty. Whatever the picker sends in args is ignored.
        owner.item.safetyValues = "";
        owner.item.selectedValue = "";
        ((TextView) view).setText("");
    }
}
