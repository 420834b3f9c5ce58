package com.lormetix.banknotescollection;

import android.content.DialogInterface;
import android.os.Bundle;

import com.lormetix.common.DialogActionListener;

/**
 * Quick filter: stores the mints chosen for the field, one name per line, with their ids, and
 * refreshes the drawer's field list.
 */
class MintFilterCallback2 implements DialogActionListener {
    final FilterFieldItemClickListener owner;
    final FilterFieldItem item;

    MintFilterCallback2(FilterFieldItemClickListener owner, FilterFieldItem item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public void onDialogAction(DialogInterface dialog, Bundle args) {
        MintItem[] mints = (MintItem[]) args.getParcelableArray("mint");
        StringBuilder names = new StringBuilder();
        // Each name gets a leading newline, and the first one is cut off below, so mints A and B
        // give "A\nB".
        for (MintItem mint : mints) {
            names.append("\n").append(mint.toString());
        }
        String text = names.toString();
        // With no mints picked the text stays empty, and this check keeps substring(1) from
        // throwing.
        if (!text.isEmpty()) {
            text = text.substring(1);
        }
        item.safetyValues = text;
        item.selectedValue = args.getString("selected");
        // Redraws the drawer's field list so it shows the new values.
        owner.activity.filterAdapter.notifyDataSetChanged();
    }
}
