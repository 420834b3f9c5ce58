/*
 * Stores the rarities chosen in a dialog into a filter field as newline-separated text, together
 * with the dialog's "selected" string, then refreshes the activity's filter adapter so the field's
 * display updates.
 */
package com.lormetix.banknotescollection;

import android.content.DialogInterface;
import android.os.Bundle;
import com.lormetix.common.DialogActionListener;

class RaritySelectListener implements DialogActionListener {

    final FilterFieldItemClickListener owner;
    final FilterFieldItem filterField;

    RaritySelectListener(FilterFieldItemClickListener owner, FilterFieldItem filterField) {
        this.owner = owner;
        this.filterField = filterField;
    }

    @Override
    public void onDialogAction(DialogInterface dialog, Bundle data) {
        RarityItem[] items = (RarityItem[]) data.getParcelableArray("rarity");
        StringBuilder result = new StringBuilder();
        // Each item is prefixed with a newline and the first one is cut off: items A and B build
        // "\nA\nB", stored as "A\nB"; an empty array stores an empty string.
        for (RarityItem item : items) {
            result.append("\n");
            result.append(item.toString());
        }
        String allItems = result.toString();
        if (!allItems.isEmpty()) {
            allItems = allItems.substring(1);
        }

        filterField.safetyValues = allItems;
        filterField.selectedValue = data.getString("selected");
        owner.activity.filterAdapter.notifyDataSetChanged();
    }
}
