/*
 * Restarts the app through owner.owner.restartApp on every boolean result, ignoring the confirmed
 * flag.
 */
package com.lormetix.banknotescollection;

import com.lormetix.common.BooleanListener;

class ReloadOnChangeListener implements BooleanListener {

    final ConfirmCallback owner;

    ReloadOnChangeListener(ConfirmCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onChanged(boolean isConfirmed) {
        owner.owner.restartApp();
    }
}
