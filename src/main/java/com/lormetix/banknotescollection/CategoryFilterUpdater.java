package com.lormetix.banknotescollection;

import android.content.DialogInterface;
import android.os.Bundle;

import com.lormetix.common.DialogActionListener;

/**
 * Quick filter: stores the categories chosen for the field, one name per line, with their ids, and
 * refreshes the drawer's field list.
 */
class CategoryFilterUpdater implements DialogActionListener {
    final FilterFieldItemClickListener owner;
    final FilterFieldItem item;

    CategoryFilterUpdater(FilterFieldItemClickListener owner, FilterFieldItem item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public void onDialogAction(DialogInterface dialog, Bundle args) {
        CategoryItem[] categories = (CategoryItem[]) args.getParcelableArray("category");
        StringBuilder names = new StringBuilder();
        // Each name gets a leading newline, then the first one is cut: "A" and "B" give "A\nB".
        for (CategoryItem category : categories) {
            names.append("\n").append(category.toString());
        }
        String text = names.toString();
        if (!text.isEmpty()) {
            text = text.substring(1);
        }
        item.safetyValues = text;
        item.selectedValue = args.getString("selected");
        // The drawer list is redrawn only after both values are set, so it shows the new names.
        owner.activity.filterAdapter.notifyDataSetChanged();
    }
}
