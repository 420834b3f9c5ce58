/*
 * Handles a tap on the camera button of a floating menu. The menu collapses first, and the tap
 * stops there unless AppSettings.hasCameraApp is true. Camera and storage-write permissions are
 * then requested together with request code 102. PhotoActivity.takePhoto runs only when
 * AppUtils.requestPermissions returns true.
 */
package com.lormetix.banknotescollection;

import android.Manifest;
import android.content.Context;
import android.view.View;

import com.lormetix.common.AppUtils;

import net.i2p.android.ext.floatingactionbutton.FloatingActionsMenu;

class CameraFabClickListener implements View.OnClickListener {

    final PhotoActivity activity;
    final FloatingActionsMenu menu;
    final Context context;

    CameraFabClickListener(final PhotoActivity photoActivity, final FloatingActionsMenu menu,
                            final Context context) {
        this.activity = photoActivity;
        this.menu = menu;
        this.context = context;
    }

    @Override
    public void onClick(View view) {
        // Collapsing comes before both checks, so the menu closes even when no photo is taken.
        menu.collapse();

        if (!AppSettings.hasCameraApp(context))
            return;

        // Request permissions
        String[] permissions = new String[] { Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE };

        // OK if has permissions
        if (AppUtils.requestPermissions(activity, permissions,
                102)) {
            activity.takePhoto();
        }
    }
}
