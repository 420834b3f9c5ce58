/*
 * Updates the coin held by the picker's activity when the catalog picker closes.
 */
package com.lormetix.banknotescollection;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.lormetix.common.DialogDismissListener;

/**
 * Copies the picked catalog into the coin's catalog, then shows it on the picker
 * button.
 */
class CatalogSelectListener implements DialogDismissListener {

    final CatalogPickerClickListener owner;
    final View button;

    CatalogSelectListener(CatalogPickerClickListener owner, View button) {
        this.owner = owner;
        this.button = button;
    }

    @Override
    public void onDialogDismiss(DialogInterface dialog, Bundle args) {
        // The bundle must hold the picked item under "catalog". The button text is then read from
        // the coin's own catalog after the copy, not from the bundle. The view given to the
        // constructor must be a Button for the cast.
        owner.activity.coin.catalog.copyFrom((CatalogItem)args.getParcelable("catalog"));
        ((Button)button).setText(owner.activity.coin.catalog.toString());
    }
}
