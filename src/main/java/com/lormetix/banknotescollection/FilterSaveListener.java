/*
 * Save button of a numeric filter dialog. It copies up to two condition/value pairs from the
 * dialog's widgets into args and hands that bundle to the owner's saveListener. When saveListener
 * is null, nothing is written and no callback is made.
 */
package com.lormetix.banknotescollection;

import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.Spinner;
import android.widget.TextView;

class FilterSaveListener implements DialogInterface.OnClickListener {

    final FilterNumberDialogFragment owner;
    final TextView valueField1;
    final Spinner conditionSpinner1;
    final Bundle args;
    final Spinner conditionSpinner2;
    final TextView valueField2;

    FilterSaveListener(final FilterNumberDialogFragment owner,
                       final TextView valueField1,
                       final Spinner conditionSpinner1,
                       final Bundle args,
                       final Spinner conditionSpinner2,
                       final TextView valueField2) {
        this.owner = owner;
        this.valueField1 = valueField1;
        this.conditionSpinner1 = conditionSpinner1;
        this.args = args;
        this.conditionSpinner2 = conditionSpinner2;
        this.valueField2 = valueField2;
    }

    @Override
    public void onClick(DialogInterface d, int id) {

        if (owner.saveListener != null) {
            String value1 = valueField1.getText().toString();
            int condition1 = conditionSpinner1.getSelectedItemPosition();
            // && binds tighter than ||, so the first pair is kept when condition1 is above 0 with
            // a non-empty value, or when condition1 is 7 or 8 even with an empty value. For
            // example, condition 3 with "" is cleared, while condition 7 with "" is kept.
            if ((condition1 > 0) && (value1.length() > 0) ||
                    (condition1 == 7) || (condition1 == 8)) {
                args.putString("value1",  valueField1.getText().toString());
                args.putInt("condition1", conditionSpinner1.getSelectedItemPosition());
                // The second pair is saved only while its spinner is enabled; otherwise it is
                // stored as "" and 0.
                if (conditionSpinner2.isEnabled()) {
                    args.putString("value2",  valueField2.getText().toString());
                    args.putInt("condition2", conditionSpinner2.getSelectedItemPosition());
                }
                else {
                    args.putString("value2", "");
                    args.putInt("condition2", 0);
                }
            }
            else {
                // An unusable first pair clears both pairs, so a second pair is never saved
                // without a first.
                args.putString("value1", "");
                args.putInt("condition1", 0);
                args.putString("value2", "");
                args.putInt("condition2", 0);
            }
            // args is the Bundle given at construction, changed in place before being handed on.
            owner.saveListener.onDialogAction(d, args);
        }
    }
}
