/*
 * Clear action of a filter dialog. It resets both safetyValues and selectedValue of the owning
 * listener's item to empty strings. It also blanks the tapped view, which must be a TextView
 * because of the cast.
 */
package com.lormetix.banknotescollection;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lormetix.common.DialogButtonListener;

class ClearFilterListener2 implements DialogButtonListener {

    final FilterCatalogClickListener owner;
    final View view;

    ClearFilterListener2(final FilterCatalogClickListener parent, View view) {
        this.owner = parent;
        this.view = view;
    }

    @Override
    public void onDialogButton(DialogInterface d, Bundle bundle) {
        owner.item.safetyValues = "";
        owner.item.selectedValue = "";
        ((TextView)view).setText("");
    }
}
