/*
 * Gathers the checked entries of the catalog picker in two passes over catalogItems. The first
 * pass counts them to size the array, and the second fills the array with copies and builds the id
 * text. The dialog is dismissed whether or not a callback is set.
 */
package com.lormetix.banknotescollection;

import android.content.DialogInterface;
import android.os.Bundle;

/**
 * OK button of the catalog picker: returns copies of the checked catalogs ("catalog") and their
 * ids joined by commas ("selected"), then closes the picker.
 */
class SelectedCatalogClickListener implements DialogInterface.OnClickListener {
    final CatalogDialog owner;

    SelectedCatalogClickListener(CatalogDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (owner.callback != null) {
            int count = 0;
            for (CatalogItem catalog : owner.catalogItems) {
                if (catalog.selected) {
                    count++;
                }
            }
            CatalogItem[] items = new CatalogItem[count];
            StringBuilder ids = new StringBuilder();
            count = 0;
            for (CatalogItem catalog : owner.catalogItems) {
                if (catalog.selected) {
                    items[count] = new CatalogItem();
                    items[count].copyFrom(catalog);
                    // Each id is written with a leading comma, and the first comma is cut
                    // afterwards. For example, ids 3 and 8 give ",3,8" and then "3,8". With
                    // nothing checked, the string stays empty and the array has length 0.
                    ids.append(",").append(catalog.id);
                    count++;
                }
            }
            String selected = ids.toString();
            if (!selected.isEmpty()) {
                selected = selected.substring(1);
            }
            Bundle args = new Bundle();
            args.putParcelableArray("catalog", items);
            args.putString("selected", selected);
            owner.callback.onDialogResult(dialog, args);
        }
        owner.getDialog().dismiss();
    }
}
