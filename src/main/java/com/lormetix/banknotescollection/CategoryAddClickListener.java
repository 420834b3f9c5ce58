/*
 * Forwards a click to the owning category picker so it opens its add-category dialog.
 */
package com.lormetix.banknotescollection;

import android.view.View;

class CategoryAddClickListener implements View.OnClickListener {
    final CategoryPickerDialogFragment owner;

    CategoryAddClickListener(CategoryPickerDialogFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.showAddDialog();
    }
}
