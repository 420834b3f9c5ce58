package com.lormetix.banknotescollection;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.widget.Toast;

import com.lormetix.common.FileUtils;
import com.lormetix.common.ImageUtils;

import java.io.File;
import java.io.IOException;

/**
 * Для обработки и сохранения самой картинки в асинхронном режиме.
 */
class SaveCoinImageTask extends AsyncTask<Void, Void, Void> {

    /**
     * Владеющий класс.
     */
    final EditCoinImages images;

    /**
     * Исходный файл, который надо отпроцессить.
     */
    final File sourceFile;

    /**
     * Выходной файл, во что всё сохраняется.
     */
    private File outputFile;

    /**
     * Текст ошибки.
     */
    private String errorMessage = "";

    /**
     * Выбрана ли первая страничка.
     */
    private boolean isObverse;

    SaveCoinImageTask(EditCoinImages images, File file) {
        this.images = images;
        this.sourceFile = file;
    }

    @Override
    protected Void doInBackground(Void... params) {

        // работает в фоновом потоке
        // задаёт выходной временный локальный файл
        outputFile = FileUtils.getTempImageFile(this.images,
                isObverse ? "o" : "r");

        // удаляет, если в нём что-то есть
        FileUtils.deleteFile(outputFile);

        try {
            if (images.storageReady) {
                // если надо оставить как есть
                if (images.settings.sizeLevel == 0) {
                    // копирует файл
                    FileUtils.copyFile(sourceFile, outputFile);
                } else {
                    // в противном случае ресайзит
                    int maxSize = images.settings.getDialogWidth();
                    Bitmap bitmap = ImageUtils.decodeSampledBitmap(
                            sourceFile.getAbsolutePath(), maxSize, maxSize
                    );

                    ImageUtils.saveBitmap(bitmap, outputFile, maxSize, maxSize);
                    // The bitmap is recycled only after saving; a failed decode gives null, which
                    // is skipped.
                    if (bitmap != null) {
                        bitmap.recycle();
                    }
                }
            }
        } catch (IOException e) {
            // ошибка
            e.printStackTrace();
            // A blank errorMessage means success in onPostExecute, so an exception without a
            // message reports its class name.
            errorMessage = e.getMessage() != null ? e.getMessage() : e.toString();
        }

        // в любом случае удаляет исходный временный файл
        FileUtils.deleteFile(sourceFile);

        return null;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // Runs on the UI thread, so the pager is read here and not in the background.
        isObverse = images.pager.getCurrentItem() == 0;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);

        if (errorMessage.isEmpty()) {
            // The image is set only if storage was ready and the output file was really written.
            if (images.storageReady && outputFile != null && outputFile.exists()) {
                images.setImage(outputFile.getAbsolutePath(), true, false);
            }
        } else {
            ToastHelper.showToast(images, errorMessage, Toast.LENGTH_SHORT);
        }
    }
}
