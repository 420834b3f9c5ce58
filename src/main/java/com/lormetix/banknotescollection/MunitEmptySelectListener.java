/*
 * Closes the munit list with an empty selection. When okListener is set, it receives a zero-length
 * "munit" array, and the dialog is dismissed either way.
 */
package com.lormetix.banknotescollection;

import android.content.DialogInterface;
import android.os.Bundle;

class MunitEmptySelectListener implements DialogInterface.OnClickListener {
  final MunitListDialogFragment2 fragment;

  MunitEmptySelectListener(MunitListDialogFragment2 fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    if (fragment.okListener != null) {
      Bundle result = new Bundle();
      MunitItem[] items = {};
      result.putParcelableArray("munit", items);

      fragment.okListener.onDialogButton(dialog, result);
    }

    // Close the dialog.
    fragment.getDialog().dismiss();
  }
}
