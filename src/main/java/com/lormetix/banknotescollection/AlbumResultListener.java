package com.lormetix.banknotescollection;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.lormetix.common.DialogDismissListener;

/** Listener for data change in the album picker dialog.
 */
class AlbumResultListener implements DialogDismissListener {
    final AlbumPickerClickListener owner;
    final View view;

    AlbumResultListener(AlbumPickerClickListener owner, View view) {
        this.owner = owner;
        this.view = view;
    }

    @Override
    public void onDialogDismiss(DialogInterface dialog, Bundle args) {
        // Copies into the existing albumItem instead of replacing it, so other holders of that
        // object see the change.
        owner.fragment.albumItem.copyFrom((AlbumItem) args.getParcelable("album"));
        // Display the selected album in the button.
        ((Button) view).setText(owner.fragment.albumItem.toString());
    }
}
