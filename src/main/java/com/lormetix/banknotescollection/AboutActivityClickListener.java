/*
 * Forwards a click on whichever view it is attached to into the about activity's rate dialog.
 */
package com.lormetix.banknotescollection;

import android.view.View;

class AboutActivityClickListener implements View.OnClickListener {
    final AboutActivity activity;

    AboutActivityClickListener(AboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showRateDialog();
    }
}
