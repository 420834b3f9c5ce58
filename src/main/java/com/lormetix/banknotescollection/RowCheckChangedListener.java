/*
 * Keeps each row's checked flag in step with its check box in the ordered multi-select list.
 */
package com.lormetix.banknotescollection;

import android.widget.CompoundButton;

class RowCheckChangedListener implements CompoundButton.OnCheckedChangeListener {
    final OrderedMultiSelectDialog.RowAdapter adapter;
    final OrderedMultiSelectDialog.RowHolder holder;

    RowCheckChangedListener(OrderedMultiSelectDialog.RowAdapter adapter, OrderedMultiSelectDialog.RowHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The row is read from the box's tag when the change happens, so a recycled holder writes
        // to whichever row it is bound to now.
        OrderedMultiSelectDialog.Row row = (OrderedMultiSelectDialog.Row) holder.checkBox.getTag();
        row.checked = buttonView.isChecked();
    }
}
