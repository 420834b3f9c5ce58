package com.lormetix.banknotescollection;

import android.view.View;
import android.widget.AdapterView;

class RarityItemClickListener implements AdapterView.OnItemClickListener {
    final RarityPickerDialog adapter;

    RarityItemClickListener(RarityPickerDialog adapter) {
        this.adapter = adapter;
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
