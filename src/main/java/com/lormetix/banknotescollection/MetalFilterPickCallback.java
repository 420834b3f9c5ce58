package com.lormetix.banknotescollection;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lormetix.common.DialogResultListener;

/**
 * Shows the metal picked in the single picker on the view and stores its name and id in the filter
 * field.
 */
class MetalFilterPickCallback implements DialogResultListener {
    final MetalFilterClickListener2 owner;
    final View view;

    MetalFilterPickCallback(MetalFilterClickListener2 owner, View view) {
        this.owner = owner;
        this.view = view;
    }

    @Override
    public void onDialogResult(DialogInterface dialog, Bundle args) {
        // The bundle must carry one "metal".
        MetalItem picked = (MetalItem) args.getParcelable("metal");
        ((TextView) view).setText(picked.toString());
        // The shown name and the id are stored together; an id of 7 is stored as "7".
        owner.item.safetyValues = picked.toString();
        owner.item.selectedValue = String.valueOf(picked.id);
    }
}
