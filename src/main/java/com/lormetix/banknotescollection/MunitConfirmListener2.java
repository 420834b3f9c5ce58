/*
 * Builds the munit picker's OK result in two passes over its munit list. One pass counts the
 * flagged items. The other fills an array of that size with copies and collects their itemIds.
 * With no callback set nothing is built, yet the picker still closes.
 */
package com.lormetix.banknotescollection;

import android.content.DialogInterface;
import android.os.Bundle;

/**
 * OK button of the munit picker: returns copies of the checked munits ("munit") and their ids
 * joined by commas ("selected"), then closes the picker.
 */
class MunitConfirmListener2 implements DialogInterface.OnClickListener {
    final MunitListDialogFragment2 owner;

    MunitConfirmListener2(MunitListDialogFragment2 owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (owner.callback != null) {
            int count = 0;
            for (MunitItem munit : owner.munits) {
                if (munit.flagged) {
                    count++;
                }
            }
            MunitItem[] items = new MunitItem[count];
            StringBuilder ids = new StringBuilder();
            // The counter is reset and reused as the fill index; both loops test the same flag, so
            // it ends at the array length.
            count = 0;
            for (MunitItem munit : owner.munits) {
                if (munit.flagged) {
                    items[count] = new MunitItem();
                    items[count].copyFrom(munit);
                    ids.append(",").append(munit.itemId);
                    count++;
                }
            }
            String selected = ids.toString();
            // Drops the leading comma, so ",4,9" becomes "4,9". With nothing flagged, "selected"
            // stays empty.
            if (!selected.isEmpty()) {
                selected = selected.substring(1);
            }
            Bundle args = new Bundle();
            args.putParcelableArray("munit", items);
            args.putString("selected", selected);
            owner.callback.onDialogResult(dialog, args);
        }
        owner.getDialog().dismiss();
    }
}
