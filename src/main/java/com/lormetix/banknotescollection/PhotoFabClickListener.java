/*
 * Handles the floating-menu button that clears the photo. It collapses the menu first, then has
 * the activity clear its image.
 */
package com.lormetix.banknotescollection;

import android.view.View;

import net.i2p.android.ext.floatingactionbutton.FloatingActionsMenu;

class PhotoFabClickListener implements View.OnClickListener {

    final PhotoActivity activity;

    final FloatingActionsMenu menu;

    PhotoFabClickListener(PhotoActivity activity,
                          FloatingActionsMenu menu) {

        this.activity = activity;
        this.menu = menu;
    }

    @Override
    public void onClick(View view) {
        menu.collapse();

        activity.clearImage();
    }
}
