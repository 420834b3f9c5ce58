/*
 * Writes the safeties chosen in the picker into the filter item and its view. Their texts are
 * joined by commas into safetyValues and into the view's text, and the picker's "selected" string
 * becomes selectedValue.
 */
package com.lormetix.banknotescollection;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lormetix.common.DialogActionListener;

class SafetySelectedListener implements DialogActionListener {

    final FilterClickListener owner;
    final View view;

    SafetySelectedListener(FilterClickListener owner, View view) {
        this.owner = owner;
        this.view = view;
    }

    @Override
    public void onDialogAction(DialogInterface dialog, Bundle args) {
        SafetyItem[] items = (SafetyItem[]) args.getParcelableArray("safety");
        StringBuilder builder = new StringBuilder();
        for (SafetyItem item: items) {
            // Each text gets a leading comma, and the first comma is removed below. For items A
            // and B this gives ",A,B" and then "A,B"; with no items the string stays empty.
            builder.append(",");
            builder.append(item.toString());
        }
        String values = builder.toString();
        if (!values.isEmpty()) {
            values = values.substring(1);
        }
        ((TextView) view).setText(values);
        owner.item.safetyValues = values;
        owner.item.selectedValue = args.getString("selected");
    }
}
