package com.lormetix.banknotescollection;

import android.view.View;
import android.widget.Button;

import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

/**
 * Clears the date button's text when the picker reports a cleared date.
 */
class DatePickerClearListener implements DatePickerDialog.OnDateChangedListener {
    final DatePickerClickListener owner;
    final View view;

    DatePickerClearListener(DatePickerClickListener aThis, View view) {
        owner = aThis;
        this.view = view;
    }

    @Override
    public void onDateChanged() {
        ((Button)view).setText("");
    }
}
