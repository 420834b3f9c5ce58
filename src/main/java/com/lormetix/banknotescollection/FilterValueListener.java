/*
 * Applies the result of a single-value filter dialog, its condition and its "value" string, to one
 * filter item, then redraws the owning list through its adapter.
 */
package com.lormetix.banknotescollection;

import android.content.DialogInterface;
import android.os.Bundle;

import com.lormetix.common.DialogActionListener;

class FilterValueListener implements DialogActionListener {

    final FilterRowClickListener owner;
    final FilterFieldItem item;

    FilterValueListener(final FilterRowClickListener owner, final FilterFieldItem item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public void onDialogAction(DialogInterface dialog, Bundle bundle) {
        final String value = bundle.getString("value");
        item.setType1(bundle.getInt("condition"));
        // Only safetyValues is set here; selectedValue keeps its old content.
        item.safetyValues = value;
        owner.adapter.notifyDataSetChanged();
    }
}
