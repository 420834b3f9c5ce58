/*
 * When the status picker is confirmed, takes the StatusItem stored under "status" in the result
 * bundle and saves it in the background with StatusSaveTask, which receives this listener.
 */
package com.lormetix.banknotescollection;

import android.content.DialogInterface;
import android.os.Bundle;

import com.lormetix.common.DialogActionListener;

class StatusDialogListener implements DialogActionListener {

    final StatusPickerDialog host;

    //region Constructors

    StatusDialogListener(StatusPickerDialog host) {
        this.host = host;
    }

    //endregion

    @Override
    public void onDialogAction(DialogInterface dialog, Bundle args) {

        StatusItem statusItem = args.getParcelable("status");
        StatusSaveTask task = new StatusSaveTask(this);
        task.execute(statusItem);
    }
}
