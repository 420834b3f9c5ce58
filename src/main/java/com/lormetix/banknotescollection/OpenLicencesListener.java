/*
 * Click handler that opens a new licences dialog fragment on the about activity's support fragment
 * manager, tagged "licences".
 */
package com.lormetix.banknotescollection;

import android.view.View;

class OpenLicencesListener implements View.OnClickListener {
    final AboutActivity activity;

    OpenLicencesListener(AboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        LicensesDialogFragment dialog = new LicensesDialogFragment();
        dialog.show(activity.getSupportFragmentManager(), "licences");
    }
}
