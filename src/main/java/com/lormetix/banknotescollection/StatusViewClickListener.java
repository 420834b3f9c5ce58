/*
 * When the status view is clicked, opens a status picker for the group dialog, wiring the pick and
 * reset callbacks to that view.
 */
package com.lormetix.banknotescollection;

import android.view.View;

class StatusViewClickListener implements View.OnClickListener {

    final GroupEditDialog fragment;

    StatusViewClickListener(final GroupEditDialog fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(final View view) {
        final StatusPickerDialog statusDialog = new StatusPickerDialog();
        // The picker is not cancelable, so back presses and outside taps do not close it.
        statusDialog.setCancelable(false);
        statusDialog.selectListener = new StatusPickedCallback(this, view);
        statusDialog.buttonUpdater = new StatusButtonUpdater2(this, view);
        statusDialog.show(fragment.getActivity().getSupportFragmentManager(), "get_status_view");
    }
}
