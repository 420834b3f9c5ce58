/*
 * Sends an empty PlaceItem as "place" to the dialog's button listener, when one is set, and always
 * closes the place dialog.
 */
package com.lormetix.banknotescollection;

import android.content.DialogInterface;
import android.os.Bundle;

class PlaceDialogClickListener implements DialogInterface.OnClickListener {
    final PlaceCatalogDialog owner;

    PlaceDialogClickListener(PlaceCatalogDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int arg1) {
        if (owner.buttonListener != null) {
            Bundle bundle = new Bundle();
            // An empty item tells the receiver that no place was chosen.
            bundle.putParcelable("place", new PlaceItem());
            owner.buttonListener.onDialogButton(dialog, bundle);
        }
        // The dialog closes even when no listener is set.
        owner.getDialog().dismiss();
    }
}
