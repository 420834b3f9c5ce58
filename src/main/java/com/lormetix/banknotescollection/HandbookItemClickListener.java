/*
 * Forwards a tap on a handbook list row to the hosting activity as a "get_handbook_view" request
 * whose tag is the row's target.
 */
package com.lormetix.banknotescollection;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

class HandbookItemClickListener implements AdapterView.OnItemClickListener {

    final HandbooksDialog owner;

    HandbookItemClickListener(final HandbooksDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(final AdapterView<?> parent, View view, int position, long id) {
        final Bundle bundle = new Bundle();
        bundle.putString("type", "get_handbook_view");
        // The row item must be a HandbookEntry, and the next call casts the activity to Main, so
        // this dialog must be hosted by Main.
        bundle.putString("tag", ((HandbooksDialog.HandbookEntry) parent.getItemAtPosition(position)).target);
        ((Main) owner.getActivity()).handleDialogRequest(owner.getDialog(), bundle);
    }
}
