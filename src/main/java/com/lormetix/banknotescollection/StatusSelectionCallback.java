/*
 * Writes the statuses chosen in a dialog into the clicked TextView as their toString texts joined
 * by commas. It also stores that text, and the dialog's "selected" string, on the owner's filter
 * field.
 */
package com.lormetix.banknotescollection;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lormetix.common.DialogActionListener;

class StatusSelectionCallback implements DialogActionListener {
    final FilterFieldClickListener owner;
    final View view;

    StatusSelectionCallback(FilterFieldClickListener owner, View view) {
        this.owner = owner;
        this.view = view;
    }

    @Override
    public void onDialogAction(DialogInterface dialog, Bundle args) {
        StatusItem[] items = (StatusItem[]) args.getParcelableArray("status");
        StringBuilder builder = new StringBuilder();
        for (StatusItem item : items) {
            builder.append(",");
            builder.append(item.toString());
        }
        String text = builder.toString();
        // The leading comma is dropped: items A and B give ",A,B" and then "A,B". An empty array
        // leaves both the view text and safetyValues empty.
        if (!text.isEmpty()) {
            text = text.substring(1);
        }
        ((TextView) this.view).setText(text);
        this.owner.filterField.safetyValues = text;
        this.owner.filterField.selectedValue = args.getString("selected");
    }
}
