/*
 * Handles the dialog button that picks no place and then closes the dialog.
 */
package com.lormetix.banknotescollection;

import android.content.DialogInterface;
import android.os.Bundle;

class DismissPlaceListener implements DialogInterface.OnClickListener {

    final PlaceSelectionDialog owner;

    DismissPlaceListener(final PlaceSelectionDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        if (owner.placeListener != null) {
            final Bundle bundle = new Bundle();
            // An empty PlaceItem array tells the listener that no place was chosen.
            bundle.putParcelableArray("place", new PlaceItem[0]);
            owner.placeListener.onDialogButton(dialog, bundle);
        }
        // The dialog closes whether or not a listener is set.
        owner.getDialog().dismiss();
    }
}
