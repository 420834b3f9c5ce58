/*
 * Ties an album button on the coin edit form to the album picker. onClick stores the tapped button
 * and opens the picker with this object as its result listener; onDialogDismiss then copies the
 * returned "album" into the coin and relabels that same button.
 */
package com.lormetix.banknotescollection;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.lormetix.common.DialogDismissListener;

/**
 * Opens the album picker for the edited coin; the pick becomes the coin's album and the button's
 * text.
 */
class AlbumButtonClickListener implements View.OnClickListener, DialogDismissListener {
    final CoinEditFormActivity activity;
    private Button button;

    AlbumButtonClickListener(CoinEditFormActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // onDialogDismiss relabels this stored button, so a click must come before any result.
        button = (Button) view;
        AlbumPickerDialog dialog = new AlbumPickerDialog();
        dialog.setCancelable(false);
        dialog.resultListener = this;
        dialog.show(activity.getSupportFragmentManager(), "get_album_view");
    }

    @Override
    public void onDialogDismiss(DialogInterface dialog, Bundle result) {
        activity.coin.album.copyFrom((AlbumItem) result.getParcelable("album"));
        button.setText(activity.coin.album.toString());
    }
}
