/*
 * Opens the photo link dialog for the image side shown in the pager, prefilled with that side's
 * current link. It first collapses the floating actions menu, then picks the obverse or reverse
 * fields by pager position, and wires a LinkPathListener bound to itself to receive the result.
 */
package com.lormetix.banknotescollection;

import android.os.Bundle;
import android.view.View;

import net.i2p.android.ext.floatingactionbutton.FloatingActionsMenu;

class ShowLinkDialogListener implements View.OnClickListener {
    final EditCoinImages images;
    final FloatingActionsMenu menu;

    ShowLinkDialogListener(EditCoinImages images, FloatingActionsMenu menu) {
        this.images = images;
        this.menu = menu;
    }

    @Override
    public void onClick(View view) {
        menu.collapse();

        Bundle args = new Bundle();

        int currentPosition = images.pager.getCurrentItem();
        // Page 0 is the obverse; any other position is handled as the reverse.
        if (currentPosition == 0) {
            // Stays empty when the side's image is not a link, so the dialog starts blank instead
            // of showing the stored image value.
            String link = "";
            if (images.obverseIsLink) {
                link = images.obverseImage;
            }

            args.putString("link_path", link);
        }
        else {      // Обратная сторона
            String link = "";
            if (images.reverseIsLink) {
                link = images.reverseImage;
            }

            args.putString("link_path", link);
        }

        PhotoLinkDialog photoLinkDialog = new PhotoLinkDialog();
        photoLinkDialog.setArguments(args);

        // The listener is set after construction and before show, so it is in place before the
        // dialog can return a result.
        photoLinkDialog.resultListener = new LinkPathListener(this);

        photoLinkDialog.show(images.getSupportFragmentManager(), PhotoLinkDialog.TAG);
    }
}
