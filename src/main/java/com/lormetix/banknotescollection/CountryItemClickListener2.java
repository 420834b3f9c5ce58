package com.lormetix.banknotescollection;

import android.view.View;
import android.widget.AdapterView;

/**
 * Row click of the country picker: a tap anywhere on the row flips the row's checkbox, so it acts
 * like tapping the box itself.
 */
class CountryItemClickListener2 implements AdapterView.OnItemClickListener {
    final CountryPickerDialog dialog;

    CountryItemClickListener2(CountryPickerDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Each row must carry a CatalogRowHolder tag whose checkbox is tagged with its CountryItem.
        // The checkbox is toggled from the item's flag.
        CatalogRowHolder holder = (CatalogRowHolder)view.getTag();
        CountryItem item = (CountryItem)holder.checkBox.getTag();
        holder.checkBox.setChecked(!item.flagged);
    }
}
