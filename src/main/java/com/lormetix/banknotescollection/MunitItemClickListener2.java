/*
 * Toggles a munit row when the row itself is tapped, by setting the row's checkbox to the opposite
 * of the tagged item's flagged state.
 */
package com.lormetix.banknotescollection;

import android.view.View;
import android.widget.AdapterView;

class MunitItemClickListener2 implements AdapterView.OnItemClickListener {
    MunitItemClickListener2(final MunitListDialogFragment2 owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(final AdapterView<?> parent, final View view, final int position,
                            final long id) {
        CatalogRowHolder holder = (CatalogRowHolder) view.getTag();
        MunitItem item = (MunitItem) holder.checkBox.getTag();
        // Only the checkbox is changed here; item.flagged follows through the checkbox's change
        // listener, such as MunitCheckChangeListener.
        holder.checkBox.setChecked(!item.flagged);
    }

    // Owner object
    final MunitListDialogFragment2 owner;
}
