package com.lormetix.banknotescollection;

import android.view.View;
import android.widget.AdapterView;

class CountryItemClickListener implements AdapterView.OnItemClickListener {
    final CountryListAdapter adapter;

    CountryItemClickListener(CountryListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Each row must carry a RowViewHolder tag whose checkbox is tagged with its CountryItem.
        // The checkbox is toggled from the item's flag.
        RowViewHolder holder = (RowViewHolder)view.getTag();
        CountryItem item = (CountryItem)holder.checkBox.getTag();
        holder.checkBox.setChecked(!item.flagged);
    }
}
