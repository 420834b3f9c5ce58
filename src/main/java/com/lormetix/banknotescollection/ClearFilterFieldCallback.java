/*
 * Dialog button callback that empties both stored values of the owner's current filter field and
 * blanks the TextView that displays them.
 */
package com.lormetix.banknotescollection;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lormetix.common.DialogButtonListener;

/** Callback for clear Safety values of filter for field. */
class ClearFilterFieldCallback implements DialogButtonListener {
    final FilterCountriesClickListener owner;
    final View view;

    ClearFilterFieldCallback(FilterCountriesClickListener owner, View view) {
        this.owner = owner;
        this.view = view;
    }

    @Override
    public void onDialogButton(DialogInterface dialog, Bundle result) {
        // clear stored field values
        owner.filterItem.safetyValues = "";
        // Both strings become empty rather than null, which matches the isEmpty checks that other
        // code applies to these values; the view must be a TextView for the cast.
        owner.filterItem.selectedValue = "";
        ((TextView) view).setText("");
    }
}
