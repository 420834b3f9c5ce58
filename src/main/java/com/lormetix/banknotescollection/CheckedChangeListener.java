/*
 * Copies a stat row's checkbox state into the isQuaternary flag of the StatItem carried as
 * avgBox's tag.
 */
package com.lormetix.banknotescollection;

import android.widget.CompoundButton;

class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    final StatFieldsDialog.StatItemAdapter owner;
    final StatFieldsDialog.ViewHolder holder;

    CheckedChangeListener(StatFieldsDialog.StatItemAdapter adapter, StatFieldsDialog.ViewHolder holder) {
        owner = adapter;
        this.holder = holder;
    }

    /**
     * The item is read from the tag on every change, so the tag must name the row's current item
     * whenever the box toggles.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        ((StatItem)holder.avgBox.getTag()).isQuaternary = buttonView.isChecked();
    }
}
