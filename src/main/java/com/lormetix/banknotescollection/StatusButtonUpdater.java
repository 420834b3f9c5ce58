/*
 * Callback from the status picker. It resets the edited coin's status from a fresh StatusItem and
 * then sets the status button's text from it. The button view must be a Button because of the
 * cast.
 */
package com.lormetix.banknotescollection;

import android.view.View;
import android.widget.Button;

import com.lormetix.common.ActionCallback;

class StatusButtonUpdater implements ActionCallback {

    final StatusClickListener owner;
    final View button;

    StatusButtonUpdater(final StatusClickListener owner, View button) {
        this.owner = owner;
        this.button = button;
    }

    // Method called by status selector dialog
    @Override
    public void onAction() {
        // Restore default status
        owner.activity.coin.status.copyFrom(new StatusItem());
        // Update button text
        ((Button) button).setText(owner.activity.coin.status.toString());
    }
}
