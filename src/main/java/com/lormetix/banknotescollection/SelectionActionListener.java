/*
 * Delete confirmation handler for the place list. It holds everything the deletion needs: the
 * reference check result, the table and column pairs used for that check, the checked ids and the
 * open action mode. When the dialog action fires, it starts a PlaceDeleteTask that reads these
 * fields through its owner and is executed with the ids.
 */
package com.lormetix.banknotescollection;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.ActionMode;

import com.lormetix.common.DialogActionListener;

class SelectionActionListener implements DialogActionListener {
    final PlaceListFragment owner;
    final boolean inUse;
    final String[] tables;
    final String[] columns;
    final Long[] ids;
    final ActionMode actionMode;

    SelectionActionListener(PlaceListFragment owner, boolean inUse, String[] tables, String[] columns, Long[] ids, ActionMode actionMode) {
        this.owner = owner;
        this.inUse = inUse;
        this.tables = tables;
        this.columns = columns;
        this.ids = ids;
        this.actionMode = actionMode;
    }

    @Override
    public void onDialogAction(DialogInterface d, Bundle args) {
        // Delete the selected rows in the background
        PlaceDeleteTask task = new PlaceDeleteTask(this);
        task.execute(ids);
    }
}
