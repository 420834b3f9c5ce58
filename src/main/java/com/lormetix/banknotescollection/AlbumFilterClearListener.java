/*
 * Clears an album filter field when its picker reports the clear action: it empties both stored
 * values of the owner's item and blanks the field's text.
 */
package com.lormetix.banknotescollection;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lormetix.common.ActionCallback;
import com.lormetix.common.DialogButtonListener;

class AlbumFilterClearListener implements ActionCallback {
    final CountryViewClickListener3 owner;
    final View view;
    AlbumFilterClearListener(CountryViewClickListener3 aThis, View view) {
        owner = aThis;
        this.view = view;
    }
    /**
     * The view must be a TextView, because it is cast to one to blank the text.
     */
    @Override
    public void onAction() {
        owner.item.safetyValues = "";
        owner.item.selectedValue = "";
        ((TextView)view).setText("");
    }
}
