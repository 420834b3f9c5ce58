/*
 * Handles a filter dialog's clear button for a field opened through MetalFilterClickListener. It
 * empties that listener's item values and blanks the text of the field's view.
 */
package com.lormetix.banknotescollection;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lormetix.common.DialogButtonListener;

class CoinFilterClearListener implements DialogButtonListener {
    final MetalFilterClickListener owner;
    final View view;

    CoinFilterClearListener(MetalFilterClickListener aThis, View view) {
        owner = aThis;
        this.view = view;
    }

    /**
     * The dialog and args are ignored; only the stored item and view change.
     */
    @Override
    public void onDialogButton(DialogInterface dialog, Bundle args) {
        owner.item.safetyValues = "";
        owner.item.selectedValue = "";
        ((TextView)view).setText("");
    }
}
