package com.lormetix.banknotescollection;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.widget.DatePicker;

class DatePickerAnyListener implements DialogInterface.OnClickListener {

    final DatePickerFragment owner;
    final DatePickerDialog dialog;
    final DatePickerDialog.OnDateSetListener listener;

    DatePickerAnyListener(DatePickerFragment owner, DatePickerDialog dialog,
                          DatePickerDialog.OnDateSetListener listener) {
        this.owner = owner;
        this.dialog = dialog;
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface outerDialog, int buttonId) {
        // BUTTON_NEUTRAL marks the clear button, so the date listener runs the clear listener; the
        // picker's current date is passed through unchanged.
        owner.pickerResult = DialogInterface.BUTTON_NEUTRAL;
        DatePicker datePicker = dialog.getDatePicker();
        listener.onDateSet(datePicker, datePicker.getYear(),
                datePicker.getMonth(),
                datePicker.getDayOfMonth());
    }
}
