package com.lormetix.banknotescollection;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lormetix.common.DialogButtonListener;

/** Callback for clear Safety values of filter for field. */
class ClearFilterFieldCallback implements DialogButtonListener {
    final FilterCountriesClickListener dialog;
    final View view;

    ClearFilterFieldCallback(FilterCountriesClickListener dialog, View view) {
        this.dialog = dialog;
        this.view = view;
    }

    @Override
    public void onDialogButton(DialogInterface dialog, Bundle result) {
        // clear stored field values
        this.dialog.filterItem.safetyValues = "";
        this.dialog.filterItem.selectedValue = "";
        ((TextView) view).setText("");
    }
}
