/*
 * Reads the year, month and day from a date dialog result, sets them on the owner's calendar, and
 * shows the formatted date in the text view.
 */
package com.lormetix.banknotescollection;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import com.lormetix.common.DateUtils;
import com.lormetix.common.DialogActionListener;

class DatePickCallback implements DialogActionListener {
  final DatePickClickListener owner;
  final View view;

  DatePickCallback(DatePickClickListener parent, View textView) {
    owner = parent;
    view = textView;
  }

  @Override
  public void onDialogAction(DialogInterface dialog, Bundle args) {
    int year = args.getInt("year");
    int month = args.getInt("month");
    int day = args.getInt("day");
    // Calendar months are zero-based, so month 0 is January; set(year, month, day) keeps the
    // calendar's existing time-of-day fields.
    owner.calendar.set(year, month, day);
    // Update text value
    java.util.Date selectedDate = owner.calendar.getTime();
    ((TextView) view).setText(DateUtils.formatDate(selectedDate));
  }
}
