/*
 * Handler for the clear button of a filter picker: it empties both the stored values and the
 * selected value of the owner's filter field item, then blanks the view's caption, ignoring the
 * dialog and bundle.
 */
package com.lormetix.banknotescollection;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lormetix.common.DialogButtonListener;

class FilterClearListener3 implements DialogButtonListener  {
    FilterClearListener3(final PlacePickClickListener2 owner, final View view) {
        this.owner = owner;
        this.view = view;
    }

    @Override
    public void onDialogButton(DialogInterface dialog, Bundle p) {
        FilterFieldItem item = owner.item;

        item.safetyValues = ""; // clear values in item
        item.selectedValue = ""; // clear selected record

        // Set caption
        ((TextView)view).setText("");
    }

    // Owner object
    final PlacePickClickListener2 owner;

    // View to store data
    final View view;
}
