/*
 * Receives the metals picked in a filter dialog and shows their names, joined by commas, in the
 * given view. It also stores that text and the dialog's "selected" string on the owner's item.
 */
package com.lormetix.banknotescollection;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lormetix.common.DialogActionListener;

class MetalFilterListener implements DialogActionListener {
    final MetalFilterClickListener owner;
    final View view;

    MetalFilterListener(MetalFilterClickListener owner, View view) {
        this.owner = owner;
        this.view = view;
    }

    @Override
    public void onDialogAction(DialogInterface aDialog, Bundle aResult) {
        MetalItem[] selected = (MetalItem[]) aResult.getParcelableArray("metal");
        StringBuilder buf = new StringBuilder();
        // Each name is preceded by a comma, so for metals X and Y the buffer becomes ",X,Y".
        for (MetalItem p : selected) {
            buf.append(",");
            buf.append(p.toString());
        }
        String txt = buf.toString();
        // Drops the leading comma, giving "X,Y". An empty pick leaves an empty string.
        if (!txt.isEmpty()) {
            txt = txt.substring(1);
        }
        ((TextView) view).setText(txt);
        owner.item.safetyValues = txt;
        owner.item.selectedValue = aResult.getString("selected");
    }
}
