/*
 * Moves a row one place down in an ordered multi-select list by swapping its key, text and checked
 * state with the next row, then tells the dialog's adapter to redraw.
 */
package com.lormetix.banknotescollection;

import android.view.View;

class MoveNextClickListener implements View.OnClickListener {
  final OrderedMultiSelectDialog.RowAdapter adapter;
  final OrderedMultiSelectDialog.RowHolder rowHolder;

  MoveNextClickListener(OrderedMultiSelectDialog.RowAdapter adapter, OrderedMultiSelectDialog.RowHolder holder) {
    this.adapter = adapter;
    rowHolder = holder;
  }

  @Override
  public void onClick(View view) {
    OrderedMultiSelectDialog.Row row = (OrderedMultiSelectDialog.Row) rowHolder.checkBox.getTag();

    // The last row has no row after it, so it stays put; for example, the row at position 2 in a
    // 3-item list is not moved.
    if (row.position + 1 < adapter.dialog.items.size()) {
      OrderedMultiSelectDialog.Row otherRow = adapter.items.get(row.position + 1);

      String rowKey = row.key;
      String rowText = row.text;
      boolean rowChecked = row.checked;
      // Only the contents are swapped; both Row objects and their position values stay where they
      // are.
      row.key = otherRow.key;
      row.text = otherRow.text;
      row.checked = otherRow.checked;
      otherRow.key = rowKey;
      otherRow.text = rowText;
      otherRow.checked = rowChecked;

      adapter.dialog.adapter.notifyDataSetChanged();
    }
  }
}
