package com.lormetix.banknotescollection;

import android.view.View;
import android.widget.Button;

import com.lormetix.common.ActionCallback;

/**
 * Clear action of the catalog picker in the change group dialog: resets the dialog's catalog and
 * shows it on the button.
 */
class CatalogClearListener2 implements ActionCallback {
    final CatalogClickListener owner;
    final View button;

    CatalogClearListener2(CatalogClickListener owner, View button) {
        this.owner = owner;
        this.button = button;
    }

    @Override
    public void onAction() {
        // copyFrom keeps the same catalog object and resets it to id 0 with an empty name, so the
        // button shows a blank caption.
        owner.owner.catalogItem.copyFrom(new CatalogItem());
        ((Button) button).setText(owner.owner.catalogItem.toString());
    }
}
