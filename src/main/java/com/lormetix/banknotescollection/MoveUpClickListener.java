/*
 * Moves a row of an ordered multi-select list up one place. It swaps the key, text and checked
 * values with the row above instead of swapping the row objects, so each Row keeps its position
 * field equal to its index in items.
 */
package com.lormetix.banknotescollection;

import android.view.View;

class MoveUpClickListener implements View.OnClickListener {
    final OrderedMultiSelectDialog.RowAdapter adapter;
    final OrderedMultiSelectDialog.RowHolder holder;

    MoveUpClickListener(OrderedMultiSelectDialog.RowAdapter adapter, OrderedMultiSelectDialog.RowHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        OrderedMultiSelectDialog.Row row = (OrderedMultiSelectDialog.Row) holder.checkBox.getTag();
        int position = row.position;
        // Position 0 is already at the top, so nothing happens.
        if (position > 0) {
            OrderedMultiSelectDialog.Row topRow = adapter.items.get(position - 1);
            //move topRow down, row up
            String key = row.key;
            String text = row.text;
            boolean checked = row.checked;

            row.key = topRow.key;
            row.text = topRow.text;
            row.checked = topRow.checked;

            topRow.key = key;
            topRow.text = text;
            topRow.checked = checked;

            // Contents changed in place, so the dialog's adapter is told to redraw both rows.
            adapter.dialog.adapter.notifyDataSetChanged();
        }
    }
}
