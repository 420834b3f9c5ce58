/*
 * Applies a filter condition dialog's result to the filter row it came from. It reads two
 * conditions and two values from the bundle and writes them into the adapter item at the owner's
 * position.
 */
package com.lormetix.banknotescollection;

import android.content.DialogInterface;
import android.os.Bundle;

import com.lormetix.common.DialogActionListener;

class FilterResultListener implements DialogActionListener {
    final FilterRowClickListener owner;

    FilterResultListener(FilterRowClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onDialogAction(DialogInterface dialog, Bundle args) {
        String value1 = args.getString("value1");
        String value2 = args.getString("value2");

        FilterFieldItem item = owner.adapter.getItem(owner.position);
        // Bundle.getInt gives 0 and getString gives null for a missing key, so an absent value
        // resets that part of the item.
        item.setType1(args.getInt("condition1"));
        item.setType2(args.getInt("condition2"));
        item.safetyValues = value1;
        item.selectedValue = value2;

        // Refreshes the list so the row shows the new conditions.
        owner.adapter.notifyDataSetChanged();
    }
}
