/*
 * When OK is pressed, reads the filter value and the condition from the dialog and passes them to
 * the dialog's result listener in the given bundle.
 */
package com.lormetix.banknotescollection;

import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.Spinner;
import android.widget.TextView;

class EditFilterOkListener implements DialogInterface.OnClickListener {

    final EditFilterStringDialog owner;
    final TextView valueView;
    final Spinner conditionSpinner;
    final Bundle bundle;

    EditFilterOkListener(final EditFilterStringDialog owner, final TextView valueView, final Spinner conditionSpinner, final Bundle bundle) {
        this.owner = owner;
        this.valueView = valueView;
        this.conditionSpinner = conditionSpinner;
        this.bundle = bundle;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        if (owner.resultListener != null) {
            final String value = valueView.getText().toString();
            final int position = conditionSpinner.getSelectedItemPosition();
            // conditions from position 9 on are accepted without a value
            if (position == 0 || (value.isEmpty() && position < 9)) {
                bundle.putString("value", "");
                bundle.putInt("condition", 0);
            } else {
                bundle.putString("value", value);
                bundle.putInt("condition", position);
            }
            // The bundle given at construction is filled and sent, so any other keys it already
            // holds reach the listener too.
            owner.resultListener.onDialogAction(dialog, bundle);
        }
    }
}
