/*
 * Copies a picked image into the activity's temp image file off the UI thread, then shows it or
 * reports an error. When settings.sizeLevel is 0 the file is copied byte for byte; otherwise it is
 * decoded and saved bounded by the dialog width. The source file is deleted afterwards.
 */
package com.lormetix.banknotescollection;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.widget.Toast;

import com.lormetix.common.FileUtils;
import com.lormetix.common.ImageUtils;

import java.io.File;
import java.io.IOException;

class PhotoCopyTask extends AsyncTask<Void, Void, Void> {
    final PhotoActivity activity;
    final File sourceFile;
    /**
     * Empty means success; an IOException message here makes onPostExecute show a toast instead of
     * the picture.
     */
    private String errorMessage = "";
    private File targetFile;

    PhotoCopyTask(PhotoActivity activity, File sourceFile) {
        super();
        this.activity = activity;
        this.sourceFile = sourceFile;
    }

    @Override
    protected Void doInBackground(Void... voids) {
        targetFile = FileUtils.getTempImageFile(activity, activity.prefix);
        // Any old temp file is removed first, so a failed copy cannot leave an earlier image to be
        // shown.
        FileUtils.deleteFile(targetFile);
        try {
            if (activity.externalStorageReady) {
                if (activity.settings.sizeLevel == 0) {
                    FileUtils.copyFile(sourceFile, targetFile);
                } else {
                    // The same width bounds both sides, so for a width of 800 the decoded and
                    // saved image fits inside 800 by 800.
                    int maxSize = activity.settings.getDialogWidth();
                    Bitmap bitmap = ImageUtils.decodeSampledBitmap(sourceFile.getAbsolutePath(),
                            maxSize, maxSize);
                    ImageUtils.saveBitmap(bitmap, targetFile, maxSize, maxSize);
                    // The bitmap is recycled once saved, to free its pixel memory now rather than
                    // waiting for garbage collection.
                    if (bitmap != null) {
                        bitmap.recycle();
                    }
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
            errorMessage = e.getMessage();
        }
        // The source is deleted after the try block, whether or not an IOException occurred.
        FileUtils.deleteFile(sourceFile);
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        super.onPostExecute(result);
        if (errorMessage.isEmpty()) {
            // The picture is set only if storage was ready and the temp file was actually written.
            if (activity.externalStorageReady && targetFile != null && targetFile.exists()) {
                activity.setPicture(targetFile.getAbsolutePath(), true);
            }
        } else {
            ToastHelper.showToast(activity, errorMessage, Toast.LENGTH_SHORT);
        }
    }
}
