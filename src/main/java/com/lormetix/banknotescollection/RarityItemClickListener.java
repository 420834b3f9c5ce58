package com.lormetix.banknotescollection;

import android.view.View;
import android.widget.AdapterView;

class RarityItemClickListener implements AdapterView.OnItemClickListener {
    final RarityPickerDialog dialog;

    RarityItemClickListener(RarityPickerDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Each row must carry a CatalogRowHolder tag whose checkbox is tagged with its RarityItem.
        // The checkbox is toggled from the item's selected flag.
        CatalogRowHolder holder = (CatalogRowHolder)view.getTag();
        RarityItem item = (RarityItem)holder.checkBox.getTag();
        holder.checkBox.setChecked(!item.selected);
    }
}
