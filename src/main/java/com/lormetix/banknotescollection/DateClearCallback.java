/*
 * Handles a dialog button by emptying the date text view. The picker's calendar and the args
 * bundle are not touched, so only the shown text is cleared.
 */
package com.lormetix.banknotescollection;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lormetix.common.DialogButtonListener;

class DateClearCallback implements DialogButtonListener {
  final DatePickClickListener picker;
  final View view;

  DateClearCallback(DatePickClickListener parent, View textView) {
    picker = parent;
    view = textView;
  }

  @Override
  public void onDialogButton(DialogInterface dialog, Bundle args) {
    // Clear text value
    ((TextView) view).setText("");
  }
}
