package com.lormetix.banknotescollection;

import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.Spinner;
import android.widget.TextView;

import com.lormetix.common.DateUtils;

/**
 * OK handler of the date filter dialog: the shown dates go back as timestamps (milliseconds, as
 * the coin table stores them) with their conditions, like FilterSaveListener does for numbers;
 * an incomplete first condition clears the filter.
 */
class FilterConditionListener implements DialogInterface.OnClickListener {

    final FilterDateDialogFragment owner;
    final TextView valueField1;
    final Spinner conditionSpinner1;
    final Bundle args;
    final Spinner conditionSpinner2;
    final TextView valueField2;

    FilterConditionListener(FilterDateDialogFragment owner, TextView valueField1, Spinner conditionSpinner1,
                            Bundle args, Spinner conditionSpinner2, TextView valueField2) {
        this.owner = owner;
        this.valueField1 = valueField1;
        this.conditionSpinner1 = conditionSpinner1;
        this.args = args;
        this.conditionSpinner2 = conditionSpinner2;
        this.valueField2 = valueField2;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Without a listener, OK only closes the dialog and nothing is sent.
        if (owner.resultListener != null) {
            // Both dates are converted before the checks, so an unreadable second date is sent as
            // "".
            String value1 = toMillisText(valueField1.getText().toString());
            String value2 = toMillisText(valueField2.getText().toString());
            int condition1 = conditionSpinner1.getSelectedItemPosition();
            // Read as (condition1 > 0 && value1 not empty) || 7 || 8: conditions 7 and 8 are kept
            // even without a date, while every other condition needs a readable first date.
            if ((condition1 > 0) && (value1.length() > 0) || (condition1 == 7) || (condition1 == 8)) {
                args.putString("value1", value1);
                args.putInt("condition1", condition1);
                // The second condition counts only while its spinner is enabled.
                if (conditionSpinner2.isEnabled()) {
                    args.putString("value2", value2);
                    args.putInt("condition2", conditionSpinner2.getSelectedItemPosition());
                } else {
                    // A disabled second condition is sent as cleared, even if its field still
                    // shows a date.
                    args.putString("value2", "");
                    args.putInt("condition2", 0);
                }
            } else {
                args.putString("value1", "");
                args.putInt("condition1", 0);
                args.putString("value2", "");
                args.putInt("condition2", 0);
            }
            // args is the Bundle given at construction, so these keys overwrite whatever it held
            // before.
            owner.resultListener.onDialogAction(dialog, args);
        }
    }

    /**
     * A shown date as its timestamp text; an empty or unreadable date gives "".
     */
    private static String toMillisText(String shownDate) {
        long millis = DateUtils.parseMillis(shownDate);
        // A timestamp of 0 counts as no date, so a date that parses to the epoch itself is also
        // sent as "".
        return millis != 0 ? String.valueOf(millis) : "";
    }
}
