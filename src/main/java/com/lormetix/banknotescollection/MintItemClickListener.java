/*
 * Toggles a mint row's checkbox when the row is tapped anywhere.
 */
package com.lormetix.banknotescollection;

import android.view.View;
import android.widget.AdapterView;

class MintItemClickListener implements AdapterView.OnItemClickListener {

    final MintPickerDialog owner;

    MintItemClickListener(MintPickerDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        CatalogRowHolder holder = (CatalogRowHolder) view.getTag();
        MintItem item = (MintItem) holder.checkBox.getTag();
        // The row tag holds a CatalogRowHolder and its checkbox tag the MintItem; the new state is
        // the opposite of item.selected, not of the checkbox's current state.
        holder.checkBox.setChecked(!item.selected);
    }
}
