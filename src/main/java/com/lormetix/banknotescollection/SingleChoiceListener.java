/*
 * Makes a tap on a list entry confirm the choice: it stores the tapped index on the preference
 * dialog, runs its positive-button handling, then closes the dialog.
 */
package com.lormetix.banknotescollection;

import android.content.DialogInterface;

class SingleChoiceListener implements DialogInterface.OnClickListener {
    final ImageListPreferenceDialog owner;

    SingleChoiceListener(ImageListPreferenceDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Selected item is saved in the which parameter
        owner.selectedIndex = which;
        owner.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
        dialog.dismiss();
    }
}
