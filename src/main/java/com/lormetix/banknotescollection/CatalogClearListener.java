package com.lormetix.banknotescollection;

import android.content.DialogInterface;
import android.os.Bundle;

/**
 * "All rows" button of the catalog picker: reports an empty selection to the clear listener, then
 * closes the picker.
 */
class CatalogClearListener implements DialogInterface.OnClickListener {
    final CatalogDialog owner;

    CatalogClearListener(CatalogDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Without a listener the button only closes the picker.
        if (owner.neutralListener != null) {
            Bundle args = new Bundle();
            // Both values are empty; this is what the listener receives for "all rows".
            args.putParcelableArray("catalog", new CatalogItem[] {});
            args.putString("selected", "");
            owner.neutralListener.onDialogButton(dialog, args);
        }
        owner.getDialog().dismiss();
    }
}
