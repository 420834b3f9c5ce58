/*
 * Action callback that resets the edit dialog's album item and shows its resulting text on the
 * button it was given.
 */
package com.lormetix.banknotescollection;

import android.view.View;
import android.widget.Button;

import com.lormetix.common.ActionCallback;

class AlbumSelectedCallback implements ActionCallback {

    final AlbumPickerClickListener parent;
    final View button;

    AlbumSelectedCallback(AlbumPickerClickListener parent, View button) {
        this.parent = parent;
        this.button = button;
    }

    @Override
    public void onAction() {
        // Copying from a new AlbumItem keeps the same albumItem object rather than replacing the
        // reference; the button then shows that object's toString.
        parent.fragment.albumItem.copyFrom(new AlbumItem());

        ((Button) button).setText(parent.fragment.albumItem.toString());
    }
}
