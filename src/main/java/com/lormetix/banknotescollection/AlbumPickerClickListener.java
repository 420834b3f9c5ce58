/*
 * Opens an AlbumPickerDialog through the edit dialog's hosting activity, wiring a result listener
 * and a callback that are each given this listener and the clicked view.
 */
package com.lormetix.banknotescollection;

import android.view.View;

/** Open the album picker. */
class AlbumPickerClickListener implements View.OnClickListener {

    final GroupEditDialog fragment;

    AlbumPickerClickListener(GroupEditDialog fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        AlbumPickerDialog albumPicker = new AlbumPickerDialog();
        // Not cancelable, so back presses and touches outside do not dismiss the picker.
        albumPicker.setCancelable(false);
        albumPicker.resultListener = new AlbumResultListener(this, v);
        albumPicker.callback = new AlbumSelectedCallback(this, v);
        albumPicker.show(fragment.getActivity().getSupportFragmentManager(), "get_album_view");

    }
}
