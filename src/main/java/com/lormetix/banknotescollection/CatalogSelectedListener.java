/*
 * Turns the catalogs picked in a selection dialog into a filter field's text and selected ids,
 * then refreshes the activity's filter list. The "catalog" array is joined one name per line:
 * items A and B build "\nA\nB", and the leading newline is then cut to give "A\nB". An empty array
 * gives an empty string.
 */
package com.lormetix.banknotescollection;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Parcelable;

import com.lormetix.common.DialogResultListener;

class CatalogSelectedListener implements DialogResultListener {
    final FilterFieldItemClickListener owner;
    final FilterFieldItem item;

    CatalogSelectedListener(FilterFieldItemClickListener owner, FilterFieldItem item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public void onDialogResult(DialogInterface dialog, Bundle arguments) {
        Parcelable[] parcelableArray = arguments.getParcelableArray("catalog");
        CatalogItem[] catalogItems = (CatalogItem[]) parcelableArray;
        StringBuilder sb = new StringBuilder();
        for (CatalogItem catalogItem : catalogItems) {
            sb.append("\n").append(catalogItem.toString());
        }
        String result = sb.toString();
        if (!result.isEmpty()) {
            result = result.substring(1);
        }

        item.safetyValues = result;
        item.selectedValue = arguments.getString("selected");
        // The adapter is notified last, after both values are stored, so the row redraws with the
        // new text.
        owner.activity.filterAdapter.notifyDataSetChanged();
    }
}
