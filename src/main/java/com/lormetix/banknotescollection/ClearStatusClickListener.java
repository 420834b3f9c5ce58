/*
 * When clicked, unchecks the group dialog's status checkbox and then shows the limited-info
 * message for the dialog's activity.
 */
package com.lormetix.banknotescollection;

import android.view.View;

class ClearStatusClickListener implements View.OnClickListener {

    final GroupEditDialog owner;

    ClearStatusClickListener(final GroupEditDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(final View view) {
        owner.statusCheck.setChecked(false);
        AppSettings.showLimitedInfo(owner.getActivity());
    }


}
