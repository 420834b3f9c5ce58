/*
 * Forwards every click on the view it is attached to into the owning StatusPickerDialog's
 * showEditDialog call.
 */
package com.lormetix.banknotescollection;

import android.view.View;

class ActionClickListener implements View.OnClickListener {
    ActionClickListener(StatusPickerDialog owner) {
        this.owner = owner;
    }

    final StatusPickerDialog owner;

    @Override
    public void onClick(View v) {
        owner.showEditDialog();
    }
}
