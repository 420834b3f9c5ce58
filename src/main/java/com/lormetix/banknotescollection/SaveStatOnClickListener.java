/*
 * OK handler of the stat fields dialog. When a listener is set, it stores the serialized stat
 * collection in the given preferences and then notifies the listener with an empty Bundle. The
 * dialog is dismissed either way.
 */
package com.lormetix.banknotescollection;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;

class SaveStatOnClickListener implements DialogInterface.OnClickListener {

    final StatFieldsDialog owner;
    final SharedPreferences prefs;

    SaveStatOnClickListener(StatFieldsDialog owner, SharedPreferences prefs) {
        this.owner = owner;
        this.prefs = prefs;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (owner.listener != null) {
            Bundle args = new Bundle();
            // The settings are written before the listener runs. Without a listener, nothing is
            // saved.
            owner.setStatString(prefs, owner.statCollection.toSerializedString());
            owner.listener.onDialogAction(dialog, args);
        }
        owner.getDialog().dismiss();
    }
}
