/*
 * Tapping the control unchecks the group dialog's albumCheck, then calls
 * AppSettings.showLimitedInfo with the dialog's activity.
 */
package com.lormetix.banknotescollection;

import android.view.View;

class UncheckClickListener implements View.OnClickListener {

    final GroupEditDialog fragment;

    UncheckClickListener(final GroupEditDialog fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.albumCheck.setChecked(false);
        AppSettings.showLimitedInfo(fragment.getActivity());
    }
}
