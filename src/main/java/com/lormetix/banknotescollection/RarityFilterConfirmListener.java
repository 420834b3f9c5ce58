package com.lormetix.banknotescollection;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lormetix.common.DialogActionListener;

class RarityFilterConfirmListener implements DialogActionListener {
    final FilterFieldClickListener4 owner;
    final View view;

    RarityFilterConfirmListener(FilterFieldClickListener4 owner, View view) {
        this.owner = owner;
        this.view = view;
    }

    @Override
    public void onDialogAction(DialogInterface dialog, Bundle args) {
        // Extract checked items and put to list as text
        RarityItem[] variants = (RarityItem[])args.getParcelableArray("rarity");

        // Construct the text by concatenating the separated rows
        StringBuilder sb = new StringBuilder();
        for (RarityItem rv : variants) {
            sb.append(",");
            sb.append(rv.toString());
        }
        String joined = sb.toString();
        // Each entry is preceded by a comma, so dropping the first character gives, for example,
        // "A,B" from ",A,B"; with no entries the text stays empty.
        String txt = joined.isEmpty() ? joined : joined.substring(1);  // Skip first comma

        // Put the selected values back to the view
        ((TextView)view).setText(txt);

        // Update current value
        owner.item.safetyValues = txt;
        // The shown text and the value from the "selected" key are stored separately and may
        // differ.
        owner.item.selectedValue = args.getString("selected");
    }
}
