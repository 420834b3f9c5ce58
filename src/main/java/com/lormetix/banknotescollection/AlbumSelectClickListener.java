package com.lormetix.banknotescollection;

import android.content.DialogInterface;
import android.os.Bundle;

/**
 * Fire select action with an empty album as Bundle for album picker dialog
 */
class AlbumSelectClickListener implements DialogInterface.OnClickListener {
    /**
     * Picker that owns the listener and the dialog to dismiss.
     */
    final AlbumPickerDialog owner;

    AlbumSelectClickListener(AlbumPickerDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // "Select" returns a default AlbumItem, a no-album choice; with no listener it only
        // closes.
        if (owner.allRowsListener != null) {
            Bundle returnBundle = new Bundle();

            returnBundle.putParcelable("album", new AlbumItem());
            owner.allRowsListener.onDialogButton(dialog, returnBundle);
        }

        // close picker
        owner.getDialog().dismiss();
    }
}
