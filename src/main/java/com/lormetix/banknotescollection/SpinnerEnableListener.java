/*
 * Watches a selector and enables a second spinner and its text view only while the selector is at
 * position 5 or 6. At any other position it disables both and resets the spinner to its first
 * entry.
 */
package com.lormetix.banknotescollection;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;
import android.widget.TextView;

class SpinnerEnableListener implements AdapterView.OnItemSelectedListener {
    SpinnerEnableListener(FilterDateDialogFragment owner, Spinner spinner, TextView textView) {
        this.owner = owner;
        this.spinner = spinner;
        this.textView = textView;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
        // Days mode option
        if ((pos == 5) || (pos == 6)) {
            // Acts only when the enabled state changes, so moving between 5 and 6 keeps the
            // spinner's choice; the text view is enabled only when the spinner is past position 0.
            if (!spinner.isEnabled()) {
                spinner.setEnabled(true);
                textView.setEnabled(spinner.getSelectedItemPosition() > 0);
            }
        } else
            if (spinner.isEnabled()) {
                spinner.setEnabled(false);
                // Resetting to 0 means a later re-enable starts with the text view disabled.
                spinner.setSelection(0);
                textView.setEnabled(false);
            }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
        // Nothing to do
    }

    final FilterDateDialogFragment owner;
    final Spinner spinner;
    final TextView textView;
}
