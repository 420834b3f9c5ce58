/*
 * Carries what a confirmed country deletion needs: the fragment, the in-use flag, the table and
 * column lists, the selected ids and the action mode. When the dialog reports its action, it
 * starts a background delete.
 */
package com.lormetix.banknotescollection;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.ActionMode;

import com.lormetix.common.DialogActionListener;

class DeleteConfirmListener4 implements DialogActionListener {
    final CountryListFragment owner;
    final ActionMode mode;
    final boolean inUse;
    final String[] tables, columns;
    final Long[] ids;

    DeleteConfirmListener4(CountryListFragment owner, boolean inUse,
                           String[] tables, String[] columns, Long[] ids, ActionMode mode) {
        this.owner = owner;
        this.inUse = inUse;
        this.tables = tables;
        this.columns = columns;
        this.ids = ids;
        this.mode = mode;
    }

    @Override
    public void onDialogAction(DialogInterface dialog, Bundle params) {
        // The task receives this listener so it can read the other fields, and it receives the ids
        // as its varargs input.
        new CountryDeleteTask(this).execute(ids);
    }
}
