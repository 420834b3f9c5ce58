/*
 * Click handler for a date picker's cancel button. It reports through the same OnDateSetListener
 * as a normal date pick, but first records the button in owner.pickerResult, so the listener
 * already sees that marker when it runs.
 */
package com.lormetix.banknotescollection;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.widget.DatePicker;

class DatePickerNoneListener implements DialogInterface.OnClickListener {

    final DatePickerFragment owner;
    final DatePickerDialog dialog;
    final DatePickerDialog.OnDateSetListener listener;

    DatePickerNoneListener(DatePickerFragment owner, DatePickerDialog dialog,
                           DatePickerDialog.OnDateSetListener listener) {
        this.owner = owner;
        this.dialog = dialog;
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface outerDialog, int buttonId) {
        // BUTTON_NEGATIVE marks the cancel button; the date values passed on are whatever the
        // picker currently shows.
        owner.pickerResult = DialogInterface.BUTTON_NEGATIVE;
        // The month passed on comes from DatePicker.getMonth, which counts from 0 for January.
        DatePicker datePicker = dialog.getDatePicker();
        listener.onDateSet(datePicker, datePicker.getYear(),
                datePicker.getMonth(),
                datePicker.getDayOfMonth());
    }
}
