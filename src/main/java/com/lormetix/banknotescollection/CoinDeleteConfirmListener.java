/*
 * Confirmation callback for deleting selected entries from a MetalListFragment. On confirm it
 * passes itself to MetalDeleteTask and runs that task with ids. Because flag, names, labels and
 * mode are public final fields of this object, the task can reach the fragment, the delete options
 * and the action mode through it.
 */
package com.lormetix.banknotescollection;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.ActionMode;

import com.lormetix.common.DialogActionListener;

class CoinDeleteConfirmListener implements DialogActionListener {

    final MetalListFragment owner;
    final boolean flag;
    final String[] names;
    final String[] labels;
    final Long[] ids;
    final ActionMode mode;

    CoinDeleteConfirmListener(final MetalListFragment owner,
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

        // Delete all selected items
        new MetalDeleteTask(this).execute(ids);
    }
}
