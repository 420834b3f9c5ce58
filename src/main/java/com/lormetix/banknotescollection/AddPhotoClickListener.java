/*
 * Handles the floating-menu button that picks a coin photo from the gallery. It collapses the menu
 * first. It then opens the gallery through launchGallery only when AppSettings.hasMediaPicker is
 * true and AppUtils.requestPermission returns true for external-storage writing, with request code
 * 101.
 */
package com.lormetix.banknotescollection;

import android.Manifest;
import android.content.Context;
import android.view.View;

import com.lormetix.common.AppUtils;

import net.i2p.android.ext.floatingactionbutton.FloatingActionsMenu;

class AddPhotoClickListener implements View.OnClickListener {

    final EditCoinImages images;

    final FloatingActionsMenu menu;

    final Context context;

    AddPhotoClickListener(EditCoinImages images,
                          FloatingActionsMenu menu,
                          Context context) {

        this.images = images;
        this.menu = menu;
        this.context = context;
    }

    @Override
    public void onClick(View view) {
        menu.collapse();

        // открывает галерею при наличии разрешения на запись
        if (AppSettings.hasMediaPicker(context)) {
            if (AppUtils.requestPermission(images,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    101)) {
                images.launchGallery();
            }
        }
    }
}
