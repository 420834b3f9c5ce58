package com.lormetix.banknotescollection;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import com.lormetix.common.DialogButtonListener;

/**
 * Clear button for a filter field: it empties both the shown values and the selected values, and
 * blanks the text view.
 */
class ClearNameListener implements DialogButtonListener {
    final MintViewClickListener owner;
    final View view;

    ClearNameListener(MintViewClickListener owner, View view) {
        this.owner = owner;
        this.view = view;
    }

    @Override
    public void onDialogButton(DialogInterface dialog, Bundle data) {
        owner.item.safetyValues = "";
        owner.item.selectedValue = "";
        ((TextView)view).setText("");
    }
}
