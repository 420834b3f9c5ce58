package com.lormetix.banknotescollection;

import android.view.View;
import android.widget.TextView;

import com.lormetix.common.ActionCallback;

/**
 * Clear button of the single picker: empties the filter field's shown and selected values and
 * blanks the text view.
 */
class MetalFilterClearCallback implements ActionCallback {
    final MetalFilterClickListener2 owner;
    final View view;

    MetalFilterClearCallback(MetalFilterClickListener2 owner, View view) {
        this.owner = owner;
        this.view = view;
    }

    @Override
    public void onAction() {
        // Both values are emptied together so that the shown text and the filter stay in step.
        owner.item.safetyValues = "";
        owner.item.selectedValue = "";
        ((TextView) view).setText("");
    }
}
