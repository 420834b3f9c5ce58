package com.lormetix.banknotescollection;

import android.view.View;
import android.widget.AdapterView;

/**
 * Toggles a safety row's checkbox when the row itself is tapped.
 */
class SafetyItemClickListener implements AdapterView.OnItemClickListener {
    final SafetyPickerDialog owner;

    SafetyItemClickListener(SafetyPickerDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Row views must carry a CatalogRowHolder tag, with the SafetyItem as the checkbox tag.
        CatalogRowHolder holder = (CatalogRowHolder)view.getTag();
        SafetyItem safety = (SafetyItem)holder.checkBox.getTag();

        // Set the state of this row to the opposite state to account for
        // the fact that the onCheckedChanged() listener is never fired
        // when using this approach
        holder.checkBox.setChecked(!safety.selected);
    }
}
