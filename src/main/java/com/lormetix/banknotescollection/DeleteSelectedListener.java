/*
 * Holds the owning AlbumFragment, a multi-select flag and the names, codes and ids of the chosen
 * rows; when the dialog action fires it starts an AlbumDeleteTask with this listener.
 */
package com.lormetix.banknotescollection;

import android.content.DialogInterface;
import android.os.Bundle;

import com.lormetix.common.DialogActionListener;

class DeleteSelectedListener implements DialogActionListener {
    final AlbumFragment fragment;
    final boolean multiSelect;
    final String names[];
    final Long ids[];
    final String codes[];

    DeleteSelectedListener(AlbumFragment fragment, boolean multiSelect, String[] names, String[] codes, Long[] ids) {
        this.fragment = fragment;
        this.multiSelect = multiSelect;
        this.names = names;
        this.codes = codes;
        this.ids = ids;
    }

    @Override
    public void onDialogAction(DialogInterface dialog, Bundle result) {
        // Only the ids array goes to execute; the result bundle is not read.
        new AlbumDeleteTask(this).execute(ids);
    }
}
