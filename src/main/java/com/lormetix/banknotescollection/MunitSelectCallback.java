package com.lormetix.banknotescollection;

import android.content.DialogInterface;
import android.os.Bundle;

import com.lormetix.common.DialogResultListener;

/**
 * Quick filter: stores the munits chosen for the field, one name per line, with their ids, and
 * refreshes the drawer's field list.
 */
class MunitSelectCallback implements DialogResultListener {
    final FilterFieldItemClickListener owner;
    final FilterFieldItem item;

    MunitSelectCallback(FilterFieldItemClickListener owner, FilterFieldItem item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public void onDialogResult(DialogInterface dialog, Bundle args) {
        // Expects the "munit" array to be present.
        MunitItem[] munits = (MunitItem[]) args.getParcelableArray("munit");
        StringBuilder names = new StringBuilder();
        // Each name gets a leading newline, and the first one is dropped below. For example, A and
        // B give "\nA\nB", which becomes "A\nB".
        for (MunitItem munit : munits) {
            names.append("\n").append(munit.toString());
        }
        String text = names.toString();
        // No munits leaves an empty string, so there is nothing to strip.
        if (!text.isEmpty()) {
            text = text.substring(1);
        }
        item.safetyValues = text;
        // The ids of the chosen munits.
        item.selectedValue = args.getString("selected");
        owner.activity.filterAdapter.notifyDataSetChanged();
    }
}
