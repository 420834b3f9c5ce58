/*
 * Shows a date picker seeded from the fragment arguments and bounded below at 1 January 1700. OK
 * is always installed, while Cancel and Clear are added on demand. Each button gets its own
 * listener that shares this fragment, the dialog and one DatePickListener.
 */
package com.lormetix.banknotescollection;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import java.util.Calendar;
import java.util.Date;

import com.lormetix.common.BaseDialogFragment;
import com.lormetix.common.DialogActionListener;
import com.lormetix.common.DialogButtonListener;

public class DatePickerFragment
    extends BaseDialogFragment {
  /**
   * Starts as BUTTON_NEGATIVE until a button sets it.
   */
  int pickerResult = DialogInterface.BUTTON_NEGATIVE;
  private boolean showCancel = false;
  /**
   * Gets "year", "month" (0-11) and "day" when OK is pressed.
   */
  DialogActionListener resultListener;
  /**
   * Set: the dialog offers "clear", which runs this.
   */
  DialogButtonListener clearListener;

  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    super.onCreateDialog(savedInstanceState);

    Date date = new Date();
    Calendar calendar = Calendar.getInstance();

    calendar.setTime(date);

    // Arguments must be set before the dialog is created; a missing "year", "month" or "day" falls
    // back to today's value.
    Bundle args = getArguments();
    int year = args.getInt("year", calendar.get(Calendar.YEAR));
    int month = args.getInt("month", calendar.get(Calendar.MONTH));
    int day = args.getInt("day", calendar.get(Calendar.DAY_OF_MONTH));

    DatePickListener listener = new DatePickListener(this);
    DatePickerDialog dialog = new DatePickerDialog(getActivity(), listener, year, month, day);

    // Calendar months are zero-based, so (1700, 0, 1) is 1 January 1700; the calendar is reused
    // after its date fields were read.
    calendar.set(1700, 0, 1);
    dialog.getDatePicker().setMinDate(calendar.getTimeInMillis());

    // A custom Cancel listener is installed only when showCancel is true.
    if (showCancel) {
      dialog.setButton(DialogInterface.BUTTON_NEGATIVE,
          getActivity().getResources().getString(android.R.string.cancel), new DatePickerNoneListener(this, dialog, listener));
    }

    // Clear appears only when clearListener was assigned before the dialog is created.
    if (clearListener != null) {
      dialog.setButton(DialogInterface.BUTTON_NEUTRAL,
          getActivity().getResources().getString(R.string.clear_filter), new DatePickerAnyListener(this, dialog, listener));
    }

    dialog.setButton(DatePickerDialog.BUTTON_POSITIVE,
        getActivity().getResources().getString(android.R.string.ok), new DatePickerOkListener(this, dialog, listener));

    return dialog;
  }
}
