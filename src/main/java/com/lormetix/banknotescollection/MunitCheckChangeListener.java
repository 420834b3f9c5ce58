/*
 * Keeps a munit row's model in step with its checkbox: on each change it takes the MunitItem
 * tagged on the holder's checkbox and copies the checkbox's checked state into that item's flagged
 * field.
 */
package com.lormetix.banknotescollection;

import android.widget.CompoundButton;

class MunitCheckChangeListener implements CompoundButton.OnCheckedChangeListener {

    MunitCheckChangeListener(MunitListDialogFragment2.MunitListAdapter owner, CatalogRowHolder holder) {
        this.owner = owner;
        this.holder = holder;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        MunitItem item = (MunitItem) holder.checkBox.getTag();
        item.flagged = buttonView.isChecked();
    }

    // Owner object
    final MunitListDialogFragment2.MunitListAdapter owner;

    // Row holder with objects reference
    final CatalogRowHolder holder;
}
