/*
 * Sends the picker's listener, when one is set, an empty AlbumItem array under "album" through
 * onDialogButton. It then dismisses the picker's dialog whether or not a listener was set.
 */
package com.lormetix.banknotescollection;

import android.content.DialogInterface;
import android.os.Bundle;

class AlbumClearListener implements DialogInterface.OnClickListener {

    final AlbumPickerDialogFragment owner;

    AlbumClearListener(AlbumPickerDialogFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dlg, int i) {
        if (owner.listener != null) {
            Bundle args = new Bundle();
            args.putParcelableArray("album", new AlbumItem[0]);
            owner.listener.onDialogButton(dlg, args);
        }
        owner.getDialog().dismiss();
    }

}
