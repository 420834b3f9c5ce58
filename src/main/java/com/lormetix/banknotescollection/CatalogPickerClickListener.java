/*
 * Opens a non-cancelable catalog picker dialog when the view is clicked, handing both the pick
 * handler and the clear handler the clicked view so either can update it.
 */
package com.lormetix.banknotescollection;

import android.view.View;

class CatalogPickerClickListener implements View.OnClickListener {
    final CoinEditFormActivity activity;

    CatalogPickerClickListener(CoinEditFormActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        CatalogDialogFragment catalog = new CatalogDialogFragment();
        // Not cancelable, so back presses and outside touches do not close the picker; only its
        // own actions end it.
        catalog.setCancelable(false);
        catalog.selectListener = new CatalogSelectListener(this, view);
        catalog.clearListener = new CatalogItemSetter(this, view);
        catalog.show(activity.getSupportFragmentManager(), "get_catalog_view");
    }
}
