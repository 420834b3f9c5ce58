/*
 * Stores a date picked in the material date picker on the owner's activity and shows it, formatted
 * by DateUtils, on the button that opened the picker.
 */
package com.lormetix.banknotescollection;

import android.view.View;
import android.widget.Button;

import com.lormetix.common.DateUtils;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

class DatePickedListener3 implements DatePickerDialog.OnDateSetListener {
    final DatePickerClickListener owner;
    final View view;

    DatePickedListener3(DatePickerClickListener listener, View view) {
        owner = listener;
        this.view = view;
    }

    @Override
    public void onDateSet(DatePickerDialog dialog, int year, int monthOfYear /* 0-11 */, int dayOfMonth) {
        owner.activity.pickedYear = year;
        owner.activity.pickedMonth = monthOfYear;
        owner.activity.pickedDay = dayOfMonth;
        // monthOfYear is zero-based, as Calendar.set expects, so March arrives as 2 and is passed
        // through unchanged. Only year, month and day change; the calendar's time of day stays as
        // it was.
        owner.activity.calendar.set(
                owner.activity.pickedYear,
                owner.activity.pickedMonth,
                owner.activity.pickedDay);
        ((Button)view).
                setText(DateUtils.formatDate(owner.activity.calendar.getTime()));
    }
}
