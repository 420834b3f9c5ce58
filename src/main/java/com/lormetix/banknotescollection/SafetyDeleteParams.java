package com.lormetix.banknotescollection;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.ActionMode;

import com.lormetix.common.DialogActionListener;

/**
 * Holds what a confirmed delete needs; on confirmation runs SafetyDeleteTask on the ids, with the
 * list and action mode kept for the task to use afterwards.
 */
class SafetyDeleteParams implements DialogActionListener {

    final boolean multiple;
    final String[] names;
    final String[] values;
    final Long[] ids;
    final SafetyListFragment host;
    final ActionMode mode;

    SafetyDeleteParams(SafetyListFragment host,
                       boolean multiple,
                       String[] names,
                       String[] values,
                       Long[] ids,
                       ActionMode mode) {

        this.host = host;
        this.multiple = multiple;
        this.names = names;
        this.values = values;
        this.ids = ids;
        this.mode = mode;
    }

    @Override
    public void onDialogAction(DialogInterface dialog, Bundle args) {
        SafetyDeleteTask task = new SafetyDeleteTask(this);
        task.execute(ids);
    }
}
