package com.lormetix.banknotescollection;

import android.view.View;
import android.widget.AdapterView;

/**
 * Toggles a catalog row's checkbox when the row itself is tapped; CatalogCheckListener then
 * stores the new state on the catalog.
 */
class CatalogItemClickListener2 implements AdapterView.OnItemClickListener {
    final CatalogDialog owner;

    CatalogItemClickListener2(CatalogDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        CatalogRowHolder holder = (CatalogRowHolder) view.getTag();
        CatalogItem item = (CatalogItem) holder.checkBox.getTag();
        // setChecked fires CatalogCheckListener only when the state changes, and that listener
        // writes the flag, so box and catalog stay in step.
        holder.checkBox.setChecked(!item.selected);
    }
}
