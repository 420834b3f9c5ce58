/*
 * Confirmation callback for deleting categories from a CategoryListFragment. On confirm it starts
 * DeleteCategoryTask and passes itself to the task. The task reads flag to choose between
 * nullifyAndDelete, which also gets names and labels, and a plain deleteIn. It then finishes mode
 * when mode is not null.
 */
package com.lormetix.banknotescollection;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.ActionMode;

import com.lormetix.common.DialogActionListener;

class CategoryDeleteConfirmListener implements DialogActionListener {

    final CategoryListFragment owner;
    final boolean flag;
    final String[] names;
    final String[] labels;
    final Long[] ids;
    final ActionMode mode;

    CategoryDeleteConfirmListener(final CategoryListFragment owner,
                                  final boolean flag,
                                  final String[] names,
                                  final String[] labels,
                                  final Long[] ids,
                                  final ActionMode mode) {
        this.owner = owner;
        this.flag = flag;
        this.names = names;
        this.labels = labels;
        this.ids = ids;
        this.mode = mode;
    }

    @Override
    public void onDialogAction(DialogInterface d, Bundle values) {

        // ids goes to execute, but it stays reachable through this listener as well, and the task
        // reads the listener's copy.
        new DeleteCategoryTask(this).execute(ids);
    }
}
