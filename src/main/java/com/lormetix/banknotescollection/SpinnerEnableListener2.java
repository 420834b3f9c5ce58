/*
 * Enables a text view only while the spinner has an entry other than the first one selected.
 */
package com.lormetix.banknotescollection;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;
import android.widget.TextView;

class SpinnerEnableListener2 implements android.widget.AdapterView.OnItemSelectedListener {

    final FilterDateDialogFragment owner;
    final TextView textView;
    final Spinner spinner;

    SpinnerEnableListener2(FilterDateDialogFragment owner, TextView textView, Spinner spinner) {
        this.owner = owner;
        this.textView = textView;
        this.spinner = spinner;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Position 0, or -1 when nothing is selected, disables the view, and position 2, for
        // example, enables it. The position comes from the stored spinner, not from the callback's
        // argument.
        textView.setEnabled(spinner.getSelectedItemPosition() > 0);
    }

    /**
     * Losing the selection leaves the view's enabled state as it was.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
