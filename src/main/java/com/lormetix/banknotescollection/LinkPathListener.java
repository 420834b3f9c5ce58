/*
 * Takes the path stored under "link_path" in a dialog result and sets it as the image of the
 * owner's image editor, with flags false and true.
 */
package com.lormetix.banknotescollection;

import android.content.DialogInterface;
import android.os.Bundle;

import com.lormetix.common.DialogActionListener;

class LinkPathListener implements DialogActionListener {

    final ShowLinkDialogListener owner;

    LinkPathListener(final ShowLinkDialogListener owner) {
        this.owner = owner;
    }

    @Override
    public void onDialogAction(DialogInterface dialog, Bundle bundle) {
        owner.images.setImage(bundle.getString("link_path"), false, true);
    }
}
