package com.lormetix.banknotescollection;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lormetix.common.ActionCallback;
import com.lormetix.common.DialogButtonListener;

/**
 * Clears the filter item's shown text and selected value, and blanks the text of the given view,
 * which must be a TextView.
 */
class FilterClearListener5 implements ActionCallback {

    final FilterStatusClickListener owner;
    final View view;

    FilterClearListener5(FilterStatusClickListener owner, View view) {
        this.owner = owner;
        this.view = view;
    }

    @Override
    public void onAction() {
        owner.item.safetyValues = "";
        owner.item.selectedValue = "";
        ((TextView) view).setText("");
    }
}
