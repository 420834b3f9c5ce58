/*
 * Clears the owner's item safety filter, both safetyValues and selectedValue, and blanks the text
 * of the view. These are the same fields and view that SafetySelectedListener fills in.
 */
package com.lormetix.banknotescollection;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lormetix.common.DialogButtonListener;

class ClearFilterListener5 implements DialogButtonListener {

    final FilterClickListener owner;
    final View view;

    ClearFilterListener5(FilterClickListener owner, View view) {
        this.owner = owner;
        this.view = view;
    }

    @Override
    public void onDialogButton(DialogInterface dialog, Bundle args) {
        owner.item.safetyValues = "";
        owner.item.selectedValue = "";
        ((TextView) view).setText("");
    }
}
