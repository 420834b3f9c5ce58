/*
 * Starts the camera from the floating action menu. It closes the menu, checks that a camera app
 * exists and asks for camera and storage permissions, then launches the camera when the permission
 * call returns true.
 */
package com.lormetix.banknotescollection;

import android.Manifest;
import android.content.Context;
import android.view.View;

import com.lormetix.common.AppUtils;

import net.i2p.android.ext.floatingactionbutton.FloatingActionsMenu;

class CameraFabClickListener2 implements View.OnClickListener {

    final EditCoinImages images;
    final FloatingActionsMenu menu;
    final Context context;

    CameraFabClickListener2(final EditCoinImages images, final FloatingActionsMenu menu, final Context context) {

        this.images = images;
        this.menu = menu;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        menu.collapse();
        if (AppSettings.hasCameraApp(context)) {
            final String[] permissions = new String[]{Manifest.permission.CAMERA,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE};
            // Request code 102 tags this permission request. When the call returns false, the
            // camera is not launched here.
            if (AppUtils.requestPermissions(images, permissions, 102))
                images.launchCamera();
        }
    }
}
