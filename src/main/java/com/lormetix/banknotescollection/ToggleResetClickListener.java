package com.lormetix.banknotescollection;

import android.view.View;

/**
 * Click handler that unchecks the owner's metal check box and shows the limited-info notice instead.
 */
class ToggleResetClickListener implements View.OnClickListener {
    final GroupEditDialog owner;

    ToggleResetClickListener(GroupEditDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.metalCheck.setChecked(false);
        AppSettings.showLimitedInfo(owner.getActivity());
    }
}
