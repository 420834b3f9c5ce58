/*
 * Finishes the activity that hosts the rating dialog, so the dialog's exit button leaves that
 * activity.
 */
package com.lormetix.banknotescollection;

import android.content.DialogInterface;

class ExitOnClickListener implements DialogInterface.OnClickListener {

    final RateAppDialog rateDialog;

    ExitOnClickListener(RateAppDialog rateDialog) {
        this.rateDialog = rateDialog;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        rateDialog.getActivity().finish();
    }
}
