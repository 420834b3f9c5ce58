/*
 * Checked-change listener that copies a row checkbox's state into the CountryItem stored as that
 * checkbox's tag.
 */
package com.lormetix.banknotescollection;

import android.widget.CompoundButton;

/** Set selected value for checked country. */
class CountryCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    final CountryImportDialog.CountryAdapter adapter;
    final CatalogRowHolder holder;

    CountryCheckedChangeListener(CountryImportDialog.CountryAdapter adapter, CatalogRowHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The item is read from the checkbox tag when the event fires rather than captured, so
        // whichever item is tagged at that moment gets updated.
        CountryItem item = (CountryItem) holder.checkBox.getTag();
        item.flagged = buttonView.isChecked();
    }
}
