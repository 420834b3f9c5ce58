/*
 * Clears a monetary unit filter in place, acting on the same filterItem fields, safetyValues and
 * selectedValue, that MunitSelectedListener fills when units are picked. The shown text is cleared
 * with them so the box matches the stored state.
 */
package com.lormetix.banknotescollection;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lormetix.common.DialogButtonListener;

/**
 * Clears the monetary unit filter: both stored values and the shown text become empty.
 */
class FilterClearListener2 implements DialogButtonListener {
    final FilterMunitClickListener owner;
    final View view;

    FilterClearListener2(FilterMunitClickListener owner, View view) {
        this.owner = owner;
        this.view = view;
    }

    @Override
    public void onDialogButton(DialogInterface dialog, Bundle arguments) {
        owner.filterItem.safetyValues = "";
        owner.filterItem.selectedValue = "";
        ((TextView) view).setText("");
    }
}
