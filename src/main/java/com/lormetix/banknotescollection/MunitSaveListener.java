/*
 * Receives a new monetary unit from the edit dialog under "munit" and hands it to MunitInsertTask,
 * which inserts it in the background and then reloads this fragment's list.
 */
package com.lormetix.banknotescollection;

import android.content.DialogInterface;
import android.os.Bundle;

import com.lormetix.common.DialogResultListener;

class MunitSaveListener implements DialogResultListener {
    final MunitListDialogFragment fragment;

    MunitSaveListener(MunitListDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDialogResult(DialogInterface dialog, Bundle arguments) {
        MunitItem item = arguments.getParcelable("munit");
        new MunitInsertTask(this).execute(item);
    }
}
