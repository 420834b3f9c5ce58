/*
 * Opens a status picker from the coin edit form that back and outside taps cannot dismiss. The
 * selection listener and the button updater both get this listener and the tapped view, so either
 * can reach the activity's coin and that button.
 */
package com.lormetix.banknotescollection;

import android.view.View;

class StatusClickListener implements View.OnClickListener {

    final CoinEditFormActivity activity;

    StatusClickListener(final CoinEditFormActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {

        // show status selector dialog
        StatusPickerDialog dialog = new StatusPickerDialog();
        dialog.setCancelable(false);
        dialog.selectListener = new StatusSelectedListener2(this, view);
        dialog.buttonUpdater = new StatusButtonUpdater(this,
                view);
        dialog.show(activity.getSupportFragmentManager(),
                "get_status_view");
    }
}
