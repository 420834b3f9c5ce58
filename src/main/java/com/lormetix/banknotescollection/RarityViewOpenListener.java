/*
 * Opens a new rarity picker on each click on a rarity view. The picker cannot be cancelled. Both
 * its pick listener and its reset callback receive the clicked view so they can update it.
 */
package com.lormetix.banknotescollection;

import android.view.View;

class RarityViewOpenListener implements View.OnClickListener {

    final CoinEditFormActivity activity;

    RarityViewOpenListener(CoinEditFormActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        RarityPickerDialog2 pickerDialog = new RarityPickerDialog2();
        pickerDialog.setCancelable(false);
        pickerDialog.pickListener = new RarityPickListener2(this, v);
        pickerDialog.callback = new RarityButtonCallback(this, v);
        pickerDialog.show(activity.getSupportFragmentManager(), "get_rarity_view");
    }
}
