/*
 * Receives the monetary units picked in a dialog and joins their names with commas: units A and B
 * build ",A,B", and the leading comma is then cut to give "A,B". The same text goes to the view
 * and to the filter item, and the ids come from "selected".
 */
package com.lormetix.banknotescollection;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lormetix.common.DialogResultListener;

/**
 * Stores the picked monetary units as comma-separated text in the view and in the filter item.
 */
class MunitSelectedListener implements DialogResultListener {
    final FilterMunitClickListener owner;
    final View view;

    MunitSelectedListener(FilterMunitClickListener owner, View view) {
        this.owner = owner;
        this.view = view;
    }

    @Override
    public void onDialogResult(DialogInterface dialog, Bundle arguments) {
        MunitItem[] munitItems = (MunitItem[]) arguments.getParcelableArray("munit");
        StringBuilder sb = new StringBuilder();
        for (MunitItem munitItem : munitItems) {
            sb.append(",").append(munitItem.toString());
        }
        String result = sb.toString();
        if (!result.isEmpty()) {
            result = result.substring(1);
        }

        ((TextView) view).setText(result);
        owner.filterItem.safetyValues = result;
        owner.filterItem.selectedValue = arguments.getString("selected");
    }
}
