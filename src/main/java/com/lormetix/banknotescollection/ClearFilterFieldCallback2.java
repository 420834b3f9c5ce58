/*
 * Clears a filter field when the dialog button is pressed: both stored values of the owner's
 * filterField become empty strings, and the clicked view, which is cast to TextView, shows empty
 * text.
 */
package com.lormetix.banknotescollection;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lormetix.common.DialogButtonListener;

class ClearFilterFieldCallback2 implements DialogButtonListener {
    final FilterFieldClickListener owner;
    final View view;

    ClearFilterFieldCallback2(FilterFieldClickListener owner, View view) {
        this.owner = owner;
        this.view = view;
    }

    @Override
    public void onDialogButton(DialogInterface dialog, Bundle args) {
        owner.filterField.safetyValues = "";
        owner.filterField.selectedValue = "";
        ((TextView) view).setText("");
    }
}
