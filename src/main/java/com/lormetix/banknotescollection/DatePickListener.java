/*
 * Date callback that branches on the button DatePickerFragment recorded in pickerResult. Positive
 * sends year, month and day to resultListener; neutral calls clearListener with an empty bundle.
 * Any other value, or a missing listener, does nothing.
 */
package com.lormetix.banknotescollection;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.DatePicker;

class DatePickListener implements DatePickerDialog.OnDateSetListener
{
	final DatePickerFragment owner;

	DatePickListener(DatePickerFragment fragment)
	{
		owner=fragment;
	}

	@Override
	public void onDateSet(DatePicker view, int year, int month, int day)
	{
		Bundle result = new Bundle();
		
		if (owner.pickerResult==DialogInterface.BUTTON_POSITIVE)
		{
			if (owner.resultListener != null)
			{
				result.putInt("year", year);
				// The month comes straight from DatePicker, so it is zero-based (0 is January).
				result.putInt("month", month);
				result.putInt("day", day);
				owner.resultListener.onDialogAction(owner.getDialog(), result);
			}
		}
		else if (owner.pickerResult==DialogInterface.BUTTON_NEUTRAL)
		{
			if (owner.clearListener != null)
			{
				owner.clearListener.onDialogButton(owner.getDialog(), result);
			}
		}
	}
}
