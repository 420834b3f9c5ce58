package com.lormetix.banknotescollection;

import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

/**
 * Returns the tapped safety row as a SafetyItem and closes the dialog.
 */
class SafetyItemClickListener2 implements AdapterView.OnItemClickListener {
  final SafetyDialogFragment owner;

  SafetyItemClickListener2(SafetyDialogFragment ownerArg) {
    super();
    owner = ownerArg;
  }

  /**
   * Callback method to be invoked when an item in this AdapterView has
   * been clicked.
   * <p>
   * Implementers can call getItemAtPosition(position) if they need
   * to access the data associated with the selected item.
   *
   * @param parent   The AdapterView where the click happened.
   * @param view     The view within the AdapterView that was clicked (this
   *                 will be a view provided by the adapter)
   * @param position The position of the view in the adapter.
   * @param rowId     The row id of the item that was clicked.
   */
  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long rowId) {
    if (owner.listener != null) {
      Bundle result = new Bundle();
      // The adapter item is a Cursor positioned at the tapped row, so SafetyItem reads it right
      // away.
      Cursor item = (Cursor) parent.getItemAtPosition(position);

      result.putParcelable("safety", new SafetyItem(item));

      owner.listener.onDialogDismiss(owner.getDialog(), result);
    }

    // The dialog closes whether or not a listener is set.
    owner.getDialog().dismiss();
  }
}
