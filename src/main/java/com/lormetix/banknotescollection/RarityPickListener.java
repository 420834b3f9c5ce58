package com.lormetix.banknotescollection;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

/** List item click listener to pick a coin rarity */
class RarityPickListener implements AdapterView.OnItemClickListener {
    /**
     * Dialog whose result listener is notified and which is dismissed after a pick.
     */
    final RarityPickerDialog2 owner;

    RarityPickListener(RarityPickerDialog2 owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long idL) {
        // With no result listener the pick is discarded, but the dialog is still dismissed below.
        if (owner.pickListener != null) {
            Bundle result = new Bundle();
            // Get the selected rarity type
            RarityItem rarity = (RarityItem)parent.getItemAtPosition(position);
            // Stored under "rarity"; the receiver must read the same key.
            result.putParcelable("rarity", rarity);
            // Invoke our method, passing the value
            owner.pickListener.onDialogDismiss(owner.getDialog(), result);
        }
        // Dismiss the dialog after the selection
        owner.getDialog().dismiss();
    }
}
