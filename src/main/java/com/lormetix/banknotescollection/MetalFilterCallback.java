package com.lormetix.banknotescollection;

import android.content.DialogInterface;
import android.os.Bundle;

import com.lormetix.common.DialogActionListener;

/**
 * Quick filter: stores the metals chosen for the field, one name per line, with their ids, and
 * refreshes the drawer's field list.
 */
class MetalFilterCallback implements DialogActionListener {
    final FilterFieldItemClickListener owner;
    final FilterFieldItem item;

    MetalFilterCallback(FilterFieldItemClickListener owner, FilterFieldItem item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public void onDialogAction(DialogInterface dialog, Bundle args) {
        // The bundle must carry "metal"; an empty array leaves the field's text empty.
        MetalItem[] metals = (MetalItem[]) args.getParcelableArray("metal");
        StringBuilder names = new StringBuilder();
        for (MetalItem metal : metals) {
            // Each name gets a leading line break.
            names.append("\n").append(metal.toString());
        }
        String text = names.toString();
        if (!text.isEmpty()) {
            // Drops the first line break: two metals shown as "A" and "B" give "\nA\nB" and then
            // "A\nB".
            text = text.substring(1);
        }
        item.safetyValues = text;
        // Null when the bundle has no "selected".
        item.selectedValue = args.getString("selected");
        // The item was changed in place; notifyDataSetChanged redraws the drawer's rows.
        owner.activity.filterAdapter.notifyDataSetChanged();
    }
}
