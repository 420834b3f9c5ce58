/*
 * Turns the statuses picked in a selection dialog into a filter field's text and selected ids,
 * then refreshes the activity's filter list. The "status" array is joined one name per line: items
 * A and B build "\nA\nB", and the leading newline is then cut to give "A\nB". An empty array gives
 * an empty string.
 */
package com.lormetix.banknotescollection;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Parcelable;

import com.lormetix.common.DialogResultListener;

class StatusSelectedListener implements DialogResultListener {
    final FilterFieldItemClickListener owner;
    final FilterFieldItem item;

    StatusSelectedListener(FilterFieldItemClickListener owner, FilterFieldItem item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public void onDialogResult(DialogInterface dialog, Bundle arguments) {
        Parcelable[] parcelableArray = arguments.getParcelableArray("status");
        StatusItem[] statusItems = (StatusItem[]) parcelableArray;
        StringBuilder sb = new StringBuilder();
        for (StatusItem statusItem : statusItems) {
            sb.append("\n").append(statusItem.toString());
        }
        String result = sb.toString();
        if (!result.isEmpty()) {
            result = result.substring(1);
        }

        item.safetyValues = result;
        item.selectedValue = arguments.getString("selected");
        owner.activity.filterAdapter.notifyDataSetChanged();
    }
}
