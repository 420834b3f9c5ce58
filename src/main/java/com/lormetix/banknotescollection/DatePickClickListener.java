package com.lormetix.banknotescollection;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lormetix.common.DateUtils;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.util.Calendar;
import java.util.Date;

class DatePickClickListener implements View.OnClickListener  {

    DatePickClickListener(final FilterDateDialogFragment owner, final Calendar calendar) {
        this.owner = owner;
        this.calendar = calendar;
    }

    @Override
    public void onClick(final View view) {
        // Try to extract a date from view
        Date date = null;
        String string = ((TextView) view).getText().toString();
        // Empty or unparsable text falls back to today's date, so the picker always opens on a
        // valid date.
        if (!string.isEmpty()) {
            try {
                date = DateUtils.parseDate(string);
            } catch (Exception e) {
                date = new Date();
            }
        } else
            date = new Date();
        // date is never null at this point; the check is only a guard.
        if (date != null)
            calendar.setTime(date);

        owner.year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, e.g. March gives 2, and it is passed to both pickers as
        // is.
        owner.month = calendar.get (Calendar.MONTH);
        owner.day = calendar.get (Calendar.DAY_OF_MONTH);

        // Below API 21 the third-party material picker is used; newer versions use the app's own
        // DatePickerFragment.
        if (Build.VERSION.SDK_INT < 21) {
            // Create a new instance of datetimepicker,
            // initialized to date values from field
            DatePickerDialog datetimepicker = DatePickerDialog.newInstance(
                    new DatePickedListener2(this, view),
                    owner.year, owner.month, owner.day // initialize selection
            );

            // Configure dialog and show
            datetimepicker.setCancelText(android.R.string.cancel);
            datetimepicker.setOkText(android.R.string.ok);
            // themeMode 2 switches the material picker to its dark variant.
            if (owner.settings.themeMode == 2)
                datetimepicker.setThemeDark(true);

            datetimepicker.show(owner.getActivity().getFragmentManager(), "get_date_view");
        } else {
            // Set year/month/day vars from calendar
            Bundle args = new Bundle();
            // Bundle keys "year", "month" and "day" must match what DatePickerFragment reads from
            // its arguments.
            args.putInt("year", owner.year);
            args.putInt("month", owner.month);
            args.putInt("day", owner.day);

            // Create new calendar dialog instance
            DatePickerFragment picker = new DatePickerFragment();
            picker.setArguments(args); // set current date to show in calendar

            // Set result interface to return when closing
            picker.resultListener = new DatePickCallback(this, view);

            // Callback for 'clear' button in filter dialog
            picker.clearListener = new DateClearCallback(this, view);

            // Show window
            picker.show(owner.getActivity().getSupportFragmentManager(), "get_date_view");
        }
    }

    final FilterDateDialogFragment owner;
    final Calendar calendar;

}
