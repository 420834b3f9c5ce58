/*
 * Keeps the selected flag of the RarityItem tagged on a row's checkbox in step with the checkbox;
 * RarityItemClickListener reads that flag when a row tap toggles it.
 */
package com.lormetix.banknotescollection;

import android.widget.CompoundButton;

class RarityCheckListener implements CompoundButton.OnCheckedChangeListener {
    final RarityPickerDialog.RarityAdapter adapter;
    final CatalogRowHolder row;

    RarityCheckListener(RarityPickerDialog.RarityAdapter adapter, CatalogRowHolder row) {
        this.adapter = adapter;
        this.row = row;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        RarityItem item = (RarityItem)row.checkBox.getTag();
        item.selected = buttonView.isChecked();
    }
}
