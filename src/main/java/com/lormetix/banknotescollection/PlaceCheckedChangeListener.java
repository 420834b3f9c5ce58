/*
 * Checked-change listener that writes a place row's checkbox state into the PlaceItem tagged on
 * that checkbox.
 */
package com.lormetix.banknotescollection;

import android.widget.CompoundButton;

/** Set selected value for checked place. */
class PlaceCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    final PlaceSelectionDialog.PlaceAdapter adapter;
    final CatalogRowHolder holder;

    PlaceCheckedChangeListener(PlaceSelectionDialog.PlaceAdapter adapter, CatalogRowHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // getView sets the new tag before calling setChecked, so a change fired during binding
        // writes the item's own value back to it.
        PlaceItem item = (PlaceItem) holder.checkBox.getTag();
        item.selected = buttonView.isChecked();
    }
}
