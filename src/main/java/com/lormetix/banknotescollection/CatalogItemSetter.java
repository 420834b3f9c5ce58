package com.lormetix.banknotescollection;

import android.view.View;
import android.widget.Button;

import com.lormetix.common.ActionCallback;

/**
 * Clear action of the catalog picker: resets the coin's catalog and shows it on the button.
 */
class CatalogItemSetter implements ActionCallback {
    final CatalogPickerClickListener owner;
    final View button;

    CatalogItemSetter(CatalogPickerClickListener owner, View button) {
        this.owner = owner;
        this.button = button;
    }

    @Override
    public void onAction() {
        // Resets in place to id 0 and an empty name, so toString gives an empty caption for the
        // button.
        owner.activity.coin.catalog.copyFrom(new CatalogItem());
        ((Button) button).setText(owner.activity.coin.catalog.toString());
    }
}
