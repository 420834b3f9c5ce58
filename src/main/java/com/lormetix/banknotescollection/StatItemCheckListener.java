/*
 * Copies a checkbox's state into the isSecondary flag of the stat item tagged on the row's avgBox.
 * The item comes from that tag no matter which box fired.
 */
package com.lormetix.banknotescollection;

import android.widget.CompoundButton;

class StatItemCheckListener implements CompoundButton.OnCheckedChangeListener {

    final StatFieldsDialog.StatItemAdapter adapter;
    final StatFieldsDialog.ViewHolder row;

    StatItemCheckListener(StatFieldsDialog.StatItemAdapter adapter, StatFieldsDialog.ViewHolder row) {
        this.adapter = adapter;
        this.row = row;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        StatItem item = (StatItem) row.avgBox.getTag();
        item.isSecondary = buttonView.isChecked();
    }
}
