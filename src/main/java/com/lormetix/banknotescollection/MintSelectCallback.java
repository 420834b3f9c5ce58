package com.lormetix.banknotescollection;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lormetix.common.DialogResultListener;

/**
 * Shows the mint picked in the single picker on the view and stores its name and id in the filter
 * field.
 */
class MintSelectCallback implements DialogResultListener {
    final MintViewClickListener owner;
    final View view;

    MintSelectCallback(MintViewClickListener owner, View view) {
        this.owner = owner;
        this.view = view;
    }

    @Override
    public void onDialogResult(DialogInterface dialog, Bundle args) {
        // The single picker returns one mint under "mint".
        MintItem picked = (MintItem) args.getParcelable("mint");
        ((TextView) view).setText(picked.toString());
        owner.item.safetyValues = picked.toString();
        // The id is stored as text with no commas, the same form a one-item multi-pick gives.
        owner.item.selectedValue = String.valueOf(picked.id);
    }
}
