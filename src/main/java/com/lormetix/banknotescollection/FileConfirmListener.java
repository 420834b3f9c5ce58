/*
 * Keeps the path given at construction; when the dialog action fires it wraps that path in a File
 * and asks the activity to export to it, ignoring the dialog and bundle arguments.
 */
package com.lormetix.banknotescollection;

import android.content.DialogInterface;
import android.os.Bundle;

import java.io.File;

import com.lormetix.common.DialogActionListener;

/**
 * A listener that passes the confirmed file path on to the activity.
 */
class FileConfirmListener implements DialogActionListener {
    final StatActivity activity;
    final String path;

    FileConfirmListener(StatActivity owner, String filePath) {
        this.activity = owner;
        this.path = filePath;
    }

    @Override
    public void onDialogAction(DialogInterface dialogInterface, Bundle args) {
        File file = new File(path);
        activity.exportToFile(file);
    }
}
