package com.lormetix.banknotescollection;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lormetix.common.DialogDismissListener;

class RarityPickedListener implements DialogDismissListener {
    final RarityEditFragment fragment;
    final View view;

    RarityPickedListener(RarityEditFragment fragment, View view) {
        this.fragment = fragment;
        this.view = view;
    }

    @Override
    public void onSelected(DialogInterface dialog, Bundle result) {
        // Shows the picked rarity on the clicked view and stores its text and id in the fragment's
        // item.
        RarityItem item = result.getParcelable("rarity");
        ((TextView)view).setText(item.toString());
        fragment.item.displayText = item.toString();
        // The id is stored as a string in selectedValue.
        fragment.item.selectedValue = String.valueOf(item.id);
    }
}
