/*
 * Builds the date-filter dialog from the "field" item in the arguments. It shows two condition
 * spinners, each with a date field that opens a date picker through one shared
 * DatePickClickListener. Spinner listeners turn the second condition and value on or off based on
 * the selections. OK passes the views and the arguments bundle to FilterConditionListener, and
 * Cancel closes without action.
 */
package com.lormetix.banknotescollection;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import com.lormetix.common.BaseDialogFragment;
import com.lormetix.common.DialogActionListener;
import com.lormetix.common.DateUtils;

import java.util.Calendar;

/**
 * Dialog for editing a date filter condition
 */

public class FilterDateDialogFragment extends BaseDialogFragment {
    /**
     * Date shown in the date picker, set from the clicked value field.
     */
    int year;
    int month;
    int day;
    /**
     * Filled from AppSettings.getInstance() in onCreateDialog; null until the dialog is created.
     */
    AppSettings settings;
    public DialogActionListener resultListener;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        LayoutInflater inflater = (LayoutInflater) getActivity()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.edit_filter_date, null);
        settings = AppSettings.getInstance();

        int condition1 = 0;
        int condition2 = 0;
        String value1 = "";
        String value2 = "";
        String label = "";

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // The arguments bundle must be set; only its "field" entry may be missing, which gives an
        // unlabeled form with empty dates.
        Bundle args = this.getArguments();
        FilterFieldItem item = args.getParcelable("field");
        if (item != null) {
            label = item.label;
            condition1 = item.getType1();
            // safetyValues and selectedValue hold the first and second dates as numeric timestamp
            // strings; any other non-empty text makes Long.parseLong throw.
            value1 = item.safetyValues;
            condition2 = item.getType2();
            value2 = item.selectedValue;
        }
        // A stored first condition of 0 is shown as position 1, for example type 0 selects item 1
        // and type 3 stays 3; the second spinner uses its type unchanged.
        int selection1 = condition1 == 0 ? 1 : condition1;

        // stored values are timestamps, shown as formatted dates
        if (!value1.isEmpty()) {
            value1 = DateUtils.formatDate(DateUtils.toDate(Long.parseLong(value1)));
        }
        if (!value2.isEmpty()) {
            value2 = DateUtils.formatDate(DateUtils.toDate(Long.parseLong(value2)));
        }

        builder.setTitle(label);
        builder.setView(view);

        Calendar calendar = Calendar.getInstance();

        // One listener and one Calendar serve both date fields, so each click starts from the same
        // calendar object.
        DatePickClickListener datePick = new DatePickClickListener(this, calendar);

        Spinner spinner = (Spinner) view.findViewById(R.id.editFilterCondition1);
        ContextThemeWrapper context = getActivity();
        String[] itemList = context.getResources().getStringArray(R.array.filter_num1_conditions);
        SpinnerStringAdapter adapter = new SpinnerStringAdapter(context, itemList);
        spinner.setAdapter(adapter);
        spinner.setSelection(selection1);

        TextView textView = (TextView) view.findViewById(R.id.editFilterValue1);
        textView.setText(value1);
        // With no key listener the field cannot be typed into, so dates come only from the picker
        // opened on click.
        textView.setKeyListener(null);
        textView.setOnClickListener(datePick);

        Spinner conditionSpinner2 = (Spinner) view.findViewById(R.id.editFilterCondition2);
        itemList = context.getResources().getStringArray(R.array.filter_num2_conditions);
        adapter = new SpinnerStringAdapter(context, itemList);
        conditionSpinner2.setAdapter(adapter);
        conditionSpinner2.setSelection(condition2);

        TextView valueView2 = (TextView) view.findViewById(R.id.editFilterValue2);
        valueView2.setText(value2);
        valueView2.setKeyListener(null);
        valueView2.setOnClickListener(datePick);

        // The first spinner's listener gets the second spinner and its value field, so the first
        // condition controls whether the second pair is used.
        spinner.setOnItemSelectedListener(
                new SpinnerEnableListener(this, conditionSpinner2, valueView2));
        conditionSpinner2.setOnItemSelectedListener(
                new SpinnerEnableListener2(this, valueView2, conditionSpinner2));

        builder.setNegativeButton(android.R.string.cancel, null);
        // The OK handler gets both spinner and value pairs plus the original arguments, so it
        // reads the choices only when OK is pressed.
        builder.setPositiveButton(android.R.string.ok, new FilterConditionListener(this, textView,
                spinner, args, conditionSpinner2, valueView2));
        return builder.create();
    }
}
