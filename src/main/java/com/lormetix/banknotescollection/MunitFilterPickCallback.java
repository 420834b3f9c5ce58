package com.lormetix.banknotescollection;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lormetix.common.DialogDismissListener;

/**
 * Shows the munit picked in the single picker on the view and stores its name and id in the filter
 * field.
 */
class MunitFilterPickCallback implements DialogDismissListener {
    final FilterFieldClickListener owner;
    final View view;

    MunitFilterPickCallback(FilterFieldClickListener owner, View view) {
        this.owner = owner;
        this.view = view;
    }

    @Override
    public void onDialogDismiss(DialogInterface dialog, Bundle args) {
        // One munit comes back. Its id is stored as text, the same form a one-item multi-pick
        // gives.
        MunitItem picked = (MunitItem) args.getParcelable("munit");
        ((TextView) view).setText(picked.toString());
        owner.filterField.safetyValues = picked.toString();
        owner.filterField.selectedValue = String.valueOf(picked.itemId);
    }
}
