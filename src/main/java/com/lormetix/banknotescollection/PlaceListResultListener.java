/*
 * Takes the places picked in a list dialog and shows them as comma-separated text in the given
 * view. It stores that text and the "selected" string on the owner's item.
 */
package com.lormetix.banknotescollection;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lormetix.common.DialogActionListener;

class PlaceListResultListener implements DialogActionListener {

    final PlacePickClickListener2 owner;
    final View textView;

    PlaceListResultListener(PlacePickClickListener2 owner, View textView) {
        this.owner = owner;
        this.textView = textView;
    }

    @Override
    public void onDialogAction(DialogInterface dialog, Bundle args) {
        // The array under "place" is iterated without a null check, so it must be present.
        PlaceItem places[] = (PlaceItem[])args.getParcelableArray("place");
        StringBuilder builder = new StringBuilder();
        // Each entry gets a leading comma, which is cut after the loop. Places A and B give ",A,B"
        // and then "A,B"; no places give an empty string.
        for(PlaceItem item : places) {
            builder.append(",");
            builder.append(item.toString());
        }
        String value = builder.toString();
        if (!value.isEmpty())
            value = value.substring(1);
        ((TextView)textView).setText(value);
        owner.item.safetyValues = value;
        owner.item.selectedValue = args.getString("selected");
    }
}
