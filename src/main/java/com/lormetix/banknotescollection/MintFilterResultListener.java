/*
 * Handles the OK result of the mint picker opened from a filter field. The returned mints' names
 * become one comma-joined text, which is shown on the clicked view and kept as the field's display
 * value, while the picker's id string becomes the field's selected value.
 */
package com.lormetix.banknotescollection;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lormetix.common.DialogActionListener;

/**
 * Shows the chosen mints on the view and stores their names and ids in the filter field.
 */
class MintFilterResultListener implements DialogActionListener {
    final MintFilterClickListener owner;
    final View view;

    MintFilterResultListener(MintFilterClickListener owner, View view) {
        this.owner = owner;
        this.view = view;
    }

    @Override
    public void onDialogAction(DialogInterface dialog, Bundle args) {
        MintItem[] mints = (MintItem[]) args.getParcelableArray("mint");
        StringBuilder names = new StringBuilder();
        for (MintItem mint : mints) {
            names.append(",").append(mint.toString());
        }
        String text = names.toString();
        // Drops the leading comma: mints A and B give ",A,B", which becomes "A,B".
        if (!text.isEmpty()) {
            text = text.substring(1);
        }
        ((TextView) view).setText(text);
        owner.filter.safetyValues = text;
        owner.filter.selectedValue = args.getString("selected");
    }
}
