package com.lormetix.banknotescollection;

import android.view.View;
import android.widget.TextView;

/**
 * Date picker clear action: empties the text view without touching the calendar.
 */
class DateClearCallback implements com.wdullaer.materialdatetimepicker.date.DatePickerDialog.OnDateChangedListener {
  final DatePickClickListener picker;
  final View view;

  DateClearCallback(DatePickClickListener parent, View textView) {
    picker = parent;
    view = textView;
  }

  @Override
  public void a() {
    // Clear text value
    ((TextView) view).setText("");
  }
}
