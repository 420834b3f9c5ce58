/*
 * Parses the button's text into the activity's shared calendar and copies year, month and day into
 * the activity's picked fields, which seed whichever picker opens. Below API 21 the library dialog
 * goes through the platform fragment manager. Otherwise DatePickerFragment gets them as arguments
 * through the support manager and receives both a pick listener and a clear listener.
 */
package com.lormetix.banknotescollection;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.lormetix.common.DateUtils;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.util.Calendar;
import java.util.Date;

/**
 * Opens a date picker on the date shown by the clicked button (today when it shows none); the
 * picked date is written back to the button.
 */
class DatePickerClickListener implements View.OnClickListener {
    final CoinEditFormActivity activity;

    DatePickerClickListener(CoinEditFormActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Date date = DateUtils.parseDate(((Button) view).getText().toString());
        // Text that DateUtils cannot parse, such as an empty button, falls back to the current
        // moment.
        activity.calendar.setTime(date != null ? date : new Date());
        activity.pickedYear = activity.calendar.get(Calendar.YEAR);
        // Calendar.MONTH counts from zero, so a March date stores 2; both pickers are given this
        // zero-based month unchanged.
        activity.pickedMonth = activity.calendar.get(Calendar.MONTH);
        activity.pickedDay = activity.calendar.get(Calendar.DAY_OF_MONTH);

        // Below API 21 the material picker is used; it has no "clear" button.
        if (Build.VERSION.SDK_INT < 21) {
            DatePickerDialog picker = DatePickerDialog.newInstance(new DatePickedListener3(this, view),
                    activity.pickedYear, activity.pickedMonth, activity.pickedDay);
            picker.setCancelText(android.R.string.cancel);
            picker.setOkText(android.R.string.ok);
            // Only themeMode 2 switches this picker to its dark theme; any other value keeps the
            // default.
            if (activity.appSettings.themeMode == 2)
                picker.setThemeDark(true);
            // The library dialog needs the platform fragment manager, while the other branch uses
            // the support manager under the same tag.
            picker.show(activity.getFragmentManager(), "get_date_view");
        } else {
            // The three date parts travel as arguments under the keys year, month and day.
            Bundle args = new Bundle();
            args.putInt("year", activity.pickedYear);
            args.putInt("month", activity.pickedMonth);
            args.putInt("day", activity.pickedDay);
            DatePickerFragment picker = new DatePickerFragment();
            picker.setArguments(args);
            picker.resultListener = new DatePickedListener(this, view);
            picker.clearListener = new ClearButtonListener(this, view);
            picker.show(activity.getSupportFragmentManager(), "get_date_view");
        }
    }
}
