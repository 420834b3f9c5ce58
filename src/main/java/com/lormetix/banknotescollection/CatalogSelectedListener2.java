package com.lormetix.banknotescollection;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lormetix.common.DialogDismissListener;

/**
 * Called when a catalog entry is picked for the filter field.
 */

class CatalogSelectedListener2 implements DialogDismissListener {
    /**
     * Click listener whose field item has its stored values overwritten here.
     */
    final FilterFieldClickListener2 owner;
    final View view;

    CatalogSelectedListener2(FilterFieldClickListener2 owner, View view) {
        this.owner = owner;
        this.view = view;
    }

    @Override
    public void onDialogDismiss(DialogInterface dialogInterface, Bundle bundle) {
        // Expects a CatalogItem under "catalog"; a missing entry would fail when item is used.
        CatalogItem item = (CatalogItem) bundle.getParcelable("catalog");
        ((TextView) view).setText(item.toString());
        // The display text goes to safetyValues and the catalog id to selectedValue; the clear
        // listener empties both.
        owner.item.safetyValues = item.toString();
        owner.item.selectedValue = String.valueOf(item.id);
    }
}
