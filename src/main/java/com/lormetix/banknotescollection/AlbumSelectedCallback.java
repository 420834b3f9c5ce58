package com.lormetix.banknotescollection;

import android.view.View;
import android.widget.Button;

import com.lormetix.common.OnResetListener;

class AlbumSelectedCallback implements OnResetListener {

    final AlbumPickerClickListener parent;
    final View button;

    AlbumSelectedCallback(AlbumPickerClickListener parent, View button) {
        this.parent = parent;
        this.button = button;
    }

    @Override
    public void onReset() {
        parent.fragment.selectedAlbum.copyFrom(new AlbumItem());

        ((Button) button).setText(parent.fragment.selectedAlbum.toString());
    }
}
