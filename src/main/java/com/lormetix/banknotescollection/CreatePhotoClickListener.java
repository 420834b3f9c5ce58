/*
 * Handles the "new photo" action of the floating menu. It collapses the menu, then starts image
 * picking only when a media picker is available and write-storage permission is granted.
 */
package com.lormetix.banknotescollection;

import android.Manifest;
import android.content.Context;
import android.view.View;

import com.lormetix.common.AppUtils;

import net.i2p.android.ext.floatingactionbutton.FloatingActionsMenu;

class CreatePhotoClickListener implements View.OnClickListener {
    final PhotoActivity activity;
    final FloatingActionsMenu menu;
    final Context context;

    CreatePhotoClickListener(PhotoActivity activity, FloatingActionsMenu menu, Context context) {
        this.activity = activity;
        this.menu = menu;
        this.context = context;
    }

    @Override
    public void onClick(View view) {
        // Collapse first, so the menu closes even when no picker is opened.
        menu.collapse();
        if (AppSettings.hasMediaPicker(context)) {
            String permission = Manifest.permission.WRITE_EXTERNAL_STORAGE;
            // Image picking starts only when requestPermission returns true; when it returns
            // false, this click opens no picker.
            if (AppUtils.requestPermission(activity, permission, 101)) {
                activity.pickImage();
            }
        }
    }
}
