package com.lormetix.banknotescollection;

import android.widget.CompoundButton;

class RarityCheckListener implements CompoundButton.OnCheckedChangeListener {
    final RarityPickerDialog.RarityAdapter holder;
    final CatalogRowHolder row;

    RarityCheckListener(RarityPickerDialog.RarityAdapter holder, CatalogRowHolder row) {
        this.holder = holder;
        this.row = row;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        RarityItem item = (RarityItem)row.checkBox.getTag();
        // Copies the checkbox state into the tagged RarityItem. RarityItemClickListener reads this
        // flag when toggling.
        item.selected = buttonView.isChecked();
    }
}
