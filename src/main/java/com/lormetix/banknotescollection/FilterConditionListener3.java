package com.lormetix.banknotescollection;

import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.Spinner;
import android.widget.TextView;

/**
 * OK handler of the list-field filter dialog: returns the chosen condition with the field's shown
 * names ("value1") and selected ids ("value2"), which the picker has put into the field. Without
 * a selection only the conditions "is empty" and "is not empty" (3, 4) remain; otherwise the
 * filter is cleared.
 */
class FilterConditionListener3 implements DialogInterface.OnClickListener {

    final EditFilterCatalogDialog owner;
    final TextView valueView;
    final Spinner conditionSpinner;
    final Bundle args;
    final FilterFieldItem field;

    FilterConditionListener3(EditFilterCatalogDialog owner, TextView valueView, Spinner conditionSpinner,
                             Bundle args, FilterFieldItem field) {
        this.owner = owner;
        this.valueView = valueView;
        this.conditionSpinner = conditionSpinner;
        this.args = args;
        this.field = field;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (owner.resultListener != null) {
            int position = conditionSpinner.getSelectedItemPosition();
            // A selection counts only when both the shown text and the selected ids are non-empty.
            boolean empty = valueView.getText().toString().isEmpty() || field.selectedValue == null
                    || field.selectedValue.isEmpty();
            // Condition 0 always clears. Conditions 1 and 2 need a selection, while 3 and higher
            // are kept without one. Example: position 2 with no selection clears; position 4 with
            // no selection is kept.
            if (position == 0 || (empty && position < 3)) {
                args.putInt("condition", 0);
                args.putString("value1", "");
                args.putString("value2", "");
            } else {
                args.putInt("condition", position);
                args.putString("value1", field.safetyValues);
                args.putString("value2", field.selectedValue);
            }
            // args is the creator's Bundle, reused and overwritten on every OK.
            owner.resultListener.onDialogAction(dialog, args);
        }
    }
}
