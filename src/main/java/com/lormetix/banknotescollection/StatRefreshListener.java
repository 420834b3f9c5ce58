/*
 * Runs the statistics activity's Excel export when the confirmation dialog's action fires; the
 * dialog and its arguments are not used.
 */
package com.lormetix.banknotescollection;

import android.content.DialogInterface;
import android.os.Bundle;

import com.lormetix.common.DialogActionListener;

class StatRefreshListener implements DialogActionListener {
    final StatActivity activity;

    StatRefreshListener(StatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDialogAction(DialogInterface dialog, Bundle args) {
        activity.exportToExcel();
    }
}
