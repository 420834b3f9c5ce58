package com.lormetix.banknotescollection;

import android.content.DialogInterface;
import android.os.Bundle;

/**
 * "All rows" button of the metal picker: reports an empty selection to the clear listener, then
 * closes the picker.
 */
class MetalSelectListener implements DialogInterface.OnClickListener {
    final MetalPickerFragment owner;

    MetalSelectListener(MetalPickerFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Without a clear listener the button only closes the picker.
        if (owner.clearListener != null) {
            Bundle args = new Bundle();
            // An empty array and an empty "selected" stand for "no metal chosen", which empties
            // the field.
            args.putParcelableArray("metal", new MetalItem[] {});
            args.putString("selected", "");
            owner.clearListener.onDialogButton(dialog, args);
        }
        // The picker closes after the report, with or without a listener.
        owner.getDialog().dismiss();
    }
}
