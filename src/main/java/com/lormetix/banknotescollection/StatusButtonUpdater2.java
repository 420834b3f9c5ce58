/*
 * Resets the group dialog's status to a new default StatusItem and shows that status text on the
 * given button, which must be a Button.
 */
package com.lormetix.banknotescollection;

import android.view.View;
import android.widget.Button;

import com.lormetix.common.ActionCallback;

class StatusButtonUpdater2 implements ActionCallback {

    final StatusViewClickListener owner;
    final View view;

    StatusButtonUpdater2(final StatusViewClickListener owner, final View view) {
        this.owner = owner;
        this.view = view;
    }

    @Override
    public void onAction() {
        // The fragment's statusItem is overwritten from a fresh StatusItem rather than replaced by
        // it.
        owner.fragment.statusItem.copyFrom(new StatusItem());
        ((Button) view).setText(owner.fragment.statusItem.toString());
    }
}
