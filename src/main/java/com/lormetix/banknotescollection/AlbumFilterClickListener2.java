/*
 * Opens an album picker when a filter field is tapped. The picker's result goes to
 * AlbumResultHandler and its clear action goes to AlbumFilterResetListener, and both are bound to
 * the tapped view.
 */
package com.lormetix.banknotescollection;

import android.view.View;

class AlbumFilterClickListener2 implements View.OnClickListener {
    final EditFilterCatalogDialog owner;
    final FilterFieldItem item;

    AlbumFilterClickListener2(EditFilterCatalogDialog aThis,
                              FilterFieldItem item) {
        owner = aThis;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        // výběr alba
        AlbumPickerDialog albumPicker = new AlbumPickerDialog();
        albumPicker.resultListener =
                new AlbumResultHandler(this, view);
        albumPicker.callback =
                new AlbumFilterResetListener(this, view);
        // The owning dialog must still be attached to an activity, because getActivity() supplies
        // the fragment manager.
        albumPicker.show(owner.getActivity().getSupportFragmentManager(), "get_album_view");
    }
}
