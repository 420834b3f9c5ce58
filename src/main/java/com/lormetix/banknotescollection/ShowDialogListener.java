/*
 * Click listener that asks the target fragment to show its edit-row dialog, whatever view was
 * clicked.
 */
package com.lormetix.banknotescollection;

import android.view.View;

class ShowDialogListener implements View.OnClickListener {
    final CountryPickerFragment target;

    ShowDialogListener(CountryPickerFragment target) {
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        target.showEditRowDialog();
    }
}
