/*
 * Holds everything a confirmed deletion needs: the list fragment, whether rows have references,
 * the tables and columns involved, the row ids and the action mode. When the confirm action fires,
 * it starts a DeleteRowsTask that reads these fields back from the listener.
 */
package com.lormetix.banknotescollection;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.ActionMode;

import com.lormetix.common.DialogActionListener;

class DeleteSelectionListener implements DialogActionListener {
    final CatalogListFragment fragment;
    final boolean hasRefs;
    final String[] tables;
    final String[] columns;
    final Long[] ids;
    final ActionMode mode;

    DeleteSelectionListener(CatalogListFragment fragment, boolean hasRefs, String[] tables, String[] columns, Long[] ids, ActionMode mode) {
        this.fragment = fragment;
        this.hasRefs = hasRefs;
        this.tables = tables;
        this.columns = columns;
        this.ids = ids;
        this.mode = mode;
    }

    @Override
    public void onDialogAction(DialogInterface dialog, Bundle arguments) {
        // Only ids is passed to execute; the task reads tables, columns, hasRefs and mode from
        // this listener.
        new DeleteRowsTask(this).execute(ids);
    }
}
