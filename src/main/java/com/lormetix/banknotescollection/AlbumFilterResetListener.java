/*
 * Empties safetyValues and selectedValue of the filter item held by the AlbumFilterClickListener2
 * that opened the album picker, and blanks the tapped view's text.
 */
package com.lormetix.banknotescollection;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lormetix.common.ActionCallback;
import com.lormetix.common.DialogButtonListener;

class AlbumFilterResetListener implements ActionCallback {
    final View view;
    final AlbumFilterClickListener2 owner;

    AlbumFilterResetListener(AlbumFilterClickListener2 aThis, View view) {
        owner = aThis;
        this.view = view;
    }

    /**
     * Runs as the picker's callback, which AlbumFilterClickListener2.onClick sets up.
     */
    @Override
    public void onAction() {
        owner.item.safetyValues = "";
        owner.item.selectedValue = "";
        ((TextView)view).setText("");
    }
}
