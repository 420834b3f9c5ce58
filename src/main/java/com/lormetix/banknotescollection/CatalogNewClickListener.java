package com.lormetix.banknotescollection;

import android.view.View;

/**
 * The "New" button of the catalog picker opens the catalog edit dialog.
 */
class CatalogNewClickListener implements View.OnClickListener {
    /**
     * The picker fragment whose edit dialog a click opens; it is fixed for the listener's life.
     */
    final CatalogDialogFragment owner;

    CatalogNewClickListener(CatalogDialogFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.showEditDialog();
    }
}
