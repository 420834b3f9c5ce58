/*
 * Takes a condition dialog's result bundle and writes its two condition types and two values into
 * the filter item at the owner's adapter position. It then notifies the adapter so the list
 * redraws.
 */
package com.lormetix.banknotescollection;

import android.content.DialogInterface;
import android.os.Bundle;

import com.lormetix.common.DialogActionListener;

class FilterConditionListener2 implements DialogActionListener {
    FilterRowClickListener owner;

    FilterConditionListener2(FilterRowClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onDialogAction(DialogInterface dialog, Bundle result) {
        int type1 = result.getInt("condition1");
        int type2 = result.getInt("condition2");
        String value1 = result.getString("value1");
        String value2 = result.getString("value2");

        owner.adapter.getItem(owner.position).setType1(type1);
        owner.adapter.getItem(owner.position).setType2(type2);
        // value1 goes into safetyValues and value2 into selectedValue, the fields initFilters and
        // copyFilter carry over between filters.
        owner.adapter.getItem(owner.position).safetyValues = value1;
        owner.adapter.getItem(owner.position).selectedValue = value2;
        owner.adapter.notifyDataSetChanged();
    }
}
