package com.lormetix.banknotescollection;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lormetix.common.DialogDismissListener;

class RarityPickedListener implements DialogDismissListener {
    final FilterFieldClickListener3 owner;
    final View view;

    RarityPickedListener(FilterFieldClickListener3 owner, View view) {
        this.owner = owner;
        this.view = view;
    }

    @Override
    public void onDialogDismiss(DialogInterface dialog, Bundle result) {
        // Shows the picked rarity on the clicked view and stores its text and id in the owner's
        // item.
        RarityItem item = result.getParcelable("rarity");
        ((TextView)view).setText(item.toString());
        owner.item.safetyValues = item.toString();
        // The id is stored as a string in selectedValue.
        owner.item.selectedValue = String.valueOf(item.id);
    }
}
