package com.lormetix.banknotescollection;

import android.widget.CompoundButton;

class CountryCheckListener implements CompoundButton.OnCheckedChangeListener {
    final CountryPickerDialog.CountryAdapter adapter;
    final CatalogRowHolder row;

    CountryCheckListener(CountryPickerDialog.CountryAdapter adapter, CatalogRowHolder row) {
        this.adapter = adapter;
        this.row = row;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        CountryItem item = (CountryItem)row.checkBox.getTag();
        // Copies the checkbox state into the item tagged on the row's checkbox.
        // CountryItemClickListener2 reads this flag when toggling.
        item.flagged = buttonView.isChecked();
    }
}
