package com.lormetix.banknotescollection;

import android.content.DialogInterface;
import android.os.Bundle;

import com.lormetix.common.DialogActionListener;

/**
 * Принимает команду закрыть активность и вопрос о сохранении фото.
 */
class PhotoDiscardCallback implements DialogActionListener {

    /**
     * Владеющая активность.
     */
    final PhotoActivity activity;

    PhotoDiscardCallback(PhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDialogAction(DialogInterface dialog, Bundle args) {
        // The photo is saved only when both flags are set; in every case the activity closes.
        if (activity.modified) {
            if (activity.changed) {                    // если фото изменилось
                activity.saveImageToAlbum();
            }
        }

        activity.finish();
    }
}
