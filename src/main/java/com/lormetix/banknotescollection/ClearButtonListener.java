/*
 * When a picker reports its clear button, this empties the text of the button view given by its
 * DatePickerClickListener owner; the dialog and bundle are ignored.
 */
package com.lormetix.banknotescollection;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.lormetix.common.DialogButtonListener;

class ClearButtonListener implements DialogButtonListener {
    ClearButtonListener(DatePickerClickListener owner, View button) {
        this.owner = owner;
        this.button = button;
    }

    final DatePickerClickListener owner;
    final View button;

    /**
     * The stored view must be a Button; any other view makes the cast throw ClassCastException.
     */
    @Override
    public void onDialogButton(DialogInterface dialog, Bundle args) {
        ((Button) button).setText("");
    }
}
