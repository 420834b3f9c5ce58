/*
 * Holds the button that shows a picked date and blanks its text when onDateChanged is called.
 */
package com.lormetix.banknotescollection;

import android.view.View;
import android.widget.Button;

import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

class DatePickerClearListener {
    final DatePickerClickListener owner;
    final View view;

    DatePickerClearListener(DatePickerClickListener listener, View view) {
        owner = listener;
        this.view = view;
    }

    /**
     * Only the button text changes; the activity's stored date fields keep their values.
     */
    public void onDateChanged() {
        ((Button)view).setText("");
    }
}
