/*
 * Turns the result bundle of a bulk-change dialog into column values. It then hands them, with the
 * action mode and the selected row ids, to the fragment's group-change dialog.
 */
package com.lormetix.banknotescollection;

import android.content.ContentValues;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.ActionMode;

import com.lormetix.common.DialogActionListener;

class BulkUpdateListener implements DialogActionListener {

    final MintListFragment owner;
    final ActionMode mode;
    final Long[] ids;

    BulkUpdateListener(final MintListFragment owner, final ActionMode mode,
                       final Long[] ids) {
        this.owner = owner;
        this.mode = mode;
        this.ids = ids;
    }

    @Override
    public void onDialogAction(DialogInterface dialog, final Bundle bundle) {

        final ContentValues values = new ContentValues();
        // The boolean "country_" says whether the country was changed. When it is false, no
        // country_id is put and an empty set of values is passed on.
        if (bundle.getBoolean("country_")) {
            values.put("country_id", bundle.getLong("country"));
        }
        owner.showChangeGroupDialog(mode, values, ids);
    }
}
