/*
 * Clears a filter field when a dialog button is pressed: it empties both stored values on the
 * owner's item and blanks the text of the view given at construction.
 */
package com.lormetix.banknotescollection;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lormetix.common.DialogButtonListener;

class ClearFilterListener3 implements DialogButtonListener {
    final FilterFieldClickListener4 owner;
    final View view;

    ClearFilterListener3(FilterFieldClickListener4 owner, View view) {
        this.owner = owner;
        this.view = view;
    }

    @Override
    public void onDialogButton(DialogInterface dialog, Bundle args) {
        // Clear current value
        owner.item.safetyValues = "";
        owner.item.selectedValue = "";

        // Put the selected values back to the view
        ((TextView)view).setText("");
    }
}
