/*
 * Links the first condition spinner of the number filter to its second spinner and value field.
 * Only positions 5 and 6 enable the second spinner; any other position disables it, resets it to 0
 * and disables the value field.
 */
package com.lormetix.banknotescollection;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;
import android.widget.TextView;

class SpinnerItemSelectedListener implements AdapterView.OnItemSelectedListener {
    final FilterNumberDialogFragment owner;
    final Spinner spinner;
    final TextView valueView;

    SpinnerItemSelectedListener(FilterNumberDialogFragment owner, Spinner spinner, TextView valueView) {
        this.owner = owner;
        this.spinner = spinner;
        this.valueView = valueView;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        if (position == 5 || position == 6) {
            // The enabled checks keep repeated selections from resetting the second spinner when
            // its state would not change.
            if (!spinner.isEnabled()) {
                spinner.setEnabled(true);
                // The value field is enabled only if the second spinner already has an item above
                // position 0 selected.
                valueView.setEnabled(spinner.getSelectedItemPosition() > 0);
            }
        } else if (spinner.isEnabled()) {
            spinner.setEnabled(false);
            // Selection 0 is restored so a hidden second condition does not keep an old choice.
            spinner.setSelection(0);
            valueView.setEnabled(false);
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
