/*
 * Item click listener for the place list that toggles a row by flipping its checkbox, found
 * through the row's CatalogRowHolder tag.
 */
package com.lormetix.banknotescollection;

import android.view.View;
import android.widget.AdapterView;

/** Select Place from list. Listen to click in place list. */
class PlaceItemClickListener2 implements AdapterView.OnItemClickListener {
    final PlaceSelectionDialog owner;

    PlaceItemClickListener2(PlaceSelectionDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, final View view,
            int position, long id) {
        CatalogRowHolder tag = (CatalogRowHolder) view.getTag();
        PlaceItem item = (PlaceItem) tag.checkBox.getTag();
        // setChecked fires the PlaceCheckedChangeListener attached by PlaceAdapter, which stores
        // the new state in item.selected.
        tag.checkBox.setChecked(!item.selected);
    }
}
