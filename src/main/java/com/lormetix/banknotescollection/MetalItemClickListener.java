package com.lormetix.banknotescollection;

import android.view.View;
import android.widget.AdapterView;

class MetalItemClickListener implements AdapterView.OnItemClickListener {
    final MetalPickerFragment owner;

    MetalItemClickListener(MetalPickerFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Row views must carry a CatalogRowHolder tag, with the MetalItem as the checkbox tag.
        CatalogRowHolder holder = (CatalogRowHolder)view.getTag();
        MetalItem metal = (MetalItem)holder.checkBox.getTag();

        // Set the state of this row to the opposite state to account for
        // the fact that the onCheckedChanged() listener is never fired
        // when using this approach
        holder.checkBox.setChecked(!metal.selected);
    }
}
