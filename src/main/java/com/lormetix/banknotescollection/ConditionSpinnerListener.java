/*
 * Keeps a value field in a numeric filter dialog enabled only while its condition spinner is past
 * its first entry.
 */
package com.lormetix.banknotescollection;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;
import android.widget.TextView;

class ConditionSpinnerListener implements AdapterView.OnItemSelectedListener {

    final FilterNumberDialogFragment owner;
    final TextView textView;
    final Spinner spinner;

    ConditionSpinnerListener(final FilterNumberDialogFragment owner,
                             final TextView textView, final Spinner spinner) {
        this.owner = owner;
        this.textView = textView;
        this.spinner = spinner;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View spinnerView, int position, long id) {
        // Reads the spinner's current position rather than the position argument. Position 0
        // disables the field and any later position enables it; for example, choosing entry 2
        // enables it.
        this.textView.setEnabled(this.spinner.getSelectedItemPosition() > 0);
    }

    @Override
    public  void onNothingSelected(AdapterView<?> arg) {
    }
}
