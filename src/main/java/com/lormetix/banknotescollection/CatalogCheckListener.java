package com.lormetix.banknotescollection;

import android.widget.CompoundButton;

/**
 * Copies a catalog row's checkbox state into the catalog tagged on that checkbox.
 */
class CatalogCheckListener implements CompoundButton.OnCheckedChangeListener {
    final CatalogDialog.CatalogAdapter adapter;
    final CatalogRowHolder holder;

    CatalogCheckListener(CatalogDialog.CatalogAdapter adapter, CatalogRowHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The tag is read when the state changes, so a recycled row updates the catalog it shows
        // now.
        CatalogItem item = (CatalogItem) holder.checkBox.getTag();
        item.selected = buttonView.isChecked();
    }
}
