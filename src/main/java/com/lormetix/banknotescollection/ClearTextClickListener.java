/*
 * Click listener that empties the PhotoLinkDialog's name edit; that dialog sets it on its neutral
 * button in onStart.
 */
package com.lormetix.banknotescollection;

import android.view.View;

/** Clear text of name edit. */
class ClearTextClickListener implements View.OnClickListener {
    final PhotoLinkDialog dialog;

    ClearTextClickListener(PhotoLinkDialog parent) {
        dialog = parent;
    }

    @Override
    public void onClick(View v) {
        dialog.nameEdit.setText("");
    }
}
