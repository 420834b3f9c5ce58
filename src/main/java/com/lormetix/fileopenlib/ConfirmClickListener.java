/*
 * Handles the confirm button of FileOpenDialog. If a listener is set, it reports the config's
 * current path, the folder the user has navigated to, and then dismisses the dialog.
 */
package com.lormetix.fileopenlib;

import android.content.DialogInterface;

class ConfirmClickListener implements DialogInterface.OnClickListener {
    final FileOpenDialog fragment;

    ConfirmClickListener(FileOpenDialog fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (fragment.listener != null)
            fragment.listener.onFileSelected(fragment.config.getCurrentPath());
        fragment.getDialog().dismiss();
    }
}
