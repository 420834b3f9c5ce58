package com.lormetix.banknotescollection;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lormetix.common.DialogDismissListener;

/**
 * Return selected text and safety id value back to assigned view.
 */
class SafetyResultListener implements DialogDismissListener {
    /**
     * Owner whose filterItem receives the chosen safety.
     */
    final FilterButtonClickListener owner;
    final View view;

    SafetyResultListener(FilterButtonClickListener owner, View view) {
        this.owner = owner;
        this.view = view;
    }

    @Override
    public void onDialogDismiss(DialogInterface dialog, Bundle result) {
        // The bundle must hold a "safety" parcelable, otherwise this line throws.
        SafetyItem selectedSafety = (SafetyItem) result.getParcelable("safety");

        ((TextView)view).setText(selectedSafety.toString());

        // set item safety identifier and textual representation
        owner.filterItem.safetyValues = selectedSafety.toString();
        // The text and the id are stored together so the filter keeps both in step.
        owner.filterItem.selectedValue = String.valueOf(selectedSafety.id);
    }
}
