/*
 * Handles OK on the date dialog: it marks the fragment's result as positive and then hands the
 * picker's current year, zero-based month and day to the shared date-set listener.
 */
package com.lormetix.banknotescollection;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.widget.DatePicker;

class DatePickerOkListener implements DialogInterface.OnClickListener {
  final DatePickerFragment owner;
  final DatePickerDialog dialog;
  final DatePickerDialog.OnDateSetListener listener;

  DatePickerOkListener(DatePickerFragment ownerArg,
      DatePickerDialog dialogArg,
      DatePickerDialog.OnDateSetListener listenerArg) {
    owner = ownerArg;
    dialog = dialogArg;
    listener = listenerArg;
  }

  @Override
  public void onClick(DialogInterface dialogInterface, int i) {
    // Set before forwarding, so pickerResult no longer holds its BUTTON_NEGATIVE default when the
    // listener runs.
    owner.pickerResult = DialogInterface.BUTTON_POSITIVE;

    DatePicker datePicker = dialog.getDatePicker();

    listener.onDateSet(datePicker, datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
  }
}
