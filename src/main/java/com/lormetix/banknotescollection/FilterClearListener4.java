/*
 * Clears a filter field: both stored values of the owner's field item become empty and the shown
 * text is blanked.
 */
package com.lormetix.banknotescollection;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lormetix.common.ActionCallback;
import com.lormetix.common.DialogButtonListener;

class FilterClearListener4 implements ActionCallback {
    final FilterFieldClickListener2 owner;
    final View view;

    FilterClearListener4(FilterFieldClickListener2 owner, View view) {
        this.owner = owner;
        this.view = view;
    }

    @Override
    public void onAction() {
        // Both values are reset together, so the field item and the text view stay empty in step.
        owner.item.safetyValues = "";
        owner.item.selectedValue = "";
        ((TextView) view).setText("");
    }
}
