/*
 * Applies a date chosen in a picker dialog. It copies the year, month and day to the owning
 * activity, sets the activity's calendar to that date, and shows the formatted date on the button
 * that opened the picker.
 */
package com.lormetix.banknotescollection;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.lormetix.common.DateUtils;
import com.lormetix.common.DialogActionListener;

class DatePickedListener implements DialogActionListener {
    final DatePickerClickListener owner;
    final View button;

    DatePickedListener(DatePickerClickListener owner, View button) {
        this.owner = owner;
        this.button = button;
    }

    @Override
    public void onDialogAction(DialogInterface aDialog, Bundle aResult) {
        int year = aResult.getInt("year");
        int month = aResult.getInt("month");
        int dayOfMonth = aResult.getInt("day");
        owner.activity.pickedYear = year;
        owner.activity.pickedMonth = month;
        owner.activity.pickedDay = dayOfMonth;
        // Calendar.set treats month as zero-based (0 is January), so the "month" value must
        // already be in that form. The calendar's time-of-day fields keep their previous values.
        owner.activity.calendar.set(owner.activity.pickedYear,
                owner.activity.pickedMonth, owner.activity.pickedDay);
        ((Button) button)
                .setText(DateUtils.formatDate(owner.activity.calendar.getTime()));

    }
}
