package com.lormetix.banknotescollection;

import android.view.View;

/**
 * The "New" button of the munit picker opens the munit edit dialog.
 */
class RefreshClickListener2 implements View.OnClickListener {
    final MunitListDialogFragment owner;

    RefreshClickListener2(MunitListDialogFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // Every tap opens a new edit dialog from the picker.
        owner.showEditDialog();
    }
}
