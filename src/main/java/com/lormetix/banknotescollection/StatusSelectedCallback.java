/*
 * Handles a status picker result: it joins the names in "status" with commas, shows them on the
 * view, which must be a TextView, and copies that text and the "selected" id list to owner.item.
 */
package com.lormetix.banknotescollection;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lormetix.common.DialogResultListener;

/**
 * Shows the chosen statuses on the view and stores their names and ids in the filter field.
 */
class StatusSelectedCallback implements DialogResultListener {
    final FilterStatusClickListener2 owner;
    final View view;

    StatusSelectedCallback(FilterStatusClickListener2 owner, View view) {
        this.owner = owner;
        this.view = view;
    }

    @Override
    public void onDialogResult(DialogInterface dialog, Bundle args) {
        StatusItem[] statuses = (StatusItem[]) args.getParcelableArray("status");
        StringBuilder names = new StringBuilder();
        for (StatusItem status : statuses) {
            names.append(",").append(status.toString());
        }
        String text = names.toString();
        if (!text.isEmpty()) {
            // The names "New" and "Sold" give ",New,Sold", which is cut to "New,Sold"; an empty
            // array leaves the text empty.
            text = text.substring(1);
        }
        ((TextView) view).setText(text);
        owner.item.safetyValues = text;
        owner.item.selectedValue = args.getString("selected");
    }
}
