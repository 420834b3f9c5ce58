package com.lormetix.banknotescollection;

import android.content.DialogInterface;
import android.os.Bundle;

import com.lormetix.common.DialogActionListener;

/**
 * Quick filter: stores the places chosen for the field, one name per line, with their ids, and
 * refreshes the drawer's field list.
 */
class PlaceCallback implements DialogActionListener {
    final FilterFieldItemClickListener owner;
    final FilterFieldItem item;

    PlaceCallback(FilterFieldItemClickListener owner, FilterFieldItem item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public void onDialogAction(DialogInterface dialog, Bundle args) {
        // Expects the "place" array to be present.
        PlaceItem[] places = (PlaceItem[]) args.getParcelableArray("place");
        StringBuilder names = new StringBuilder();
        // Every name is prefixed with a newline and the first newline is stripped. For example, X
        // and Y give "X\nY".
        for (PlaceItem place : places) {
            names.append("\n").append(place.toString());
        }
        String text = names.toString();
        // With no places the text stays empty.
        if (!text.isEmpty()) {
            text = text.substring(1);
        }
        item.safetyValues = text;
        // The ids of the chosen places.
        item.selectedValue = args.getString("selected");
        owner.activity.filterAdapter.notifyDataSetChanged();
    }
}
