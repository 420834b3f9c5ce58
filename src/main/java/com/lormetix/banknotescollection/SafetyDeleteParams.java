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

    final boolean hasLinks;
    final String[] refTables;
    final String[] refColumns;
    final Long[] ids;
    final SafetyListFragment host;
    final ActionMode mode;

    SafetyDeleteParams(SafetyListFragment host,
                       boolean hasLinks,
                       String[] refTables,
                       String[] refColumns,
                       Long[] ids,
                       ActionMode mode) {

        this.host = host;
        this.hasLinks = hasLinks;
        this.refTables = refTables;
        this.refColumns = refColumns;
        this.ids = ids;
        this.mode = mode;
    }

    @Override
    public void onDialogAction(DialogInterface dialog, Bundle args) {
        SafetyDeleteTask task = new SafetyDeleteTask(this);
        task.execute(ids);
    }
}
