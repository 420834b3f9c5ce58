/*
 * Stores a two-value filter result on a filter item and refreshes the owning list.
 */
package com.lormetix.banknotescollection;

import android.content.DialogInterface;
import android.os.Bundle;

import com.lormetix.common.DialogActionListener;

class FilterFieldUpdateListener implements DialogActionListener {

    final FilterRowClickListener owner;
    final FilterFieldItem item;

    FilterFieldUpdateListener(final FilterRowClickListener owner, final FilterFieldItem item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public void onDialogAction(DialogInterface dialog, Bundle bundle) {
        // The keys "value1" and "value2" fill the shown value and the selected value;
        // notifyDataSetChanged then redraws the rows with them.
        item.setType1(bundle.getInt("condition"));
        item.safetyValues = bundle.getString("value1");
        item.selectedValue = bundle.getString("value2");
        owner.adapter.notifyDataSetChanged();
    }
}
