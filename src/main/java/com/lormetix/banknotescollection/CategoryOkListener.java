package com.lormetix.banknotescollection;

import android.content.DialogInterface;
import android.os.Bundle;

// Passes an empty category to the callback and closes the dialog
class CategoryOkListener implements DialogInterface.OnClickListener {
    CategoryOkListener(final CategoryPickerDialogFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Sends an empty CategoryItem as the "no category" result; without a clear listener the
        // dialog just closes.
        if (owner.clearFilterListener != null) {
            Bundle p = new Bundle();
            p.putParcelable("category", new CategoryItem());
            owner.clearFilterListener.onDialogButton(dialog, p);
        }
        owner.getDialog().dismiss(); // close dialog
    }

    // Owner object
    final CategoryPickerDialogFragment owner;
}
