/*
 * Writes a date chosen in the material date picker back into the owner's year, month and day
 * fields and shows it formatted in the clicked text view.
 */
package com.lormetix.banknotescollection;

import android.view.View;
import android.widget.TextView;

import com.lormetix.common.DateUtils;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

class DatePickedListener2 implements DatePickerDialog.OnDateSetListener {
    final DatePickClickListener picker;
    final View view;

    DatePickedListener2(DatePickClickListener picker, View view) {
        this.picker = picker;
        this.view = view;
    }

    @Override
    public void onDateSet(DatePickerDialog view1, int year, int month, int day) {
        picker.owner.year = year;
        picker.owner.month = month;
        picker.owner.day = day;
        // The calendar is set from the owner fields just written, so both hold the same date
        // before it is formatted.
        picker.calendar.set(picker.owner.year, picker.owner.month, picker.owner.day);
        String dateValue = DateUtils.formatDate(picker.calendar.getTime());

        ((TextView) view).setText(dateValue);
    }
}
