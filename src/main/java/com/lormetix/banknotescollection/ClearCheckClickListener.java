/*
 * Unchecks the group dialog's category checkbox, then shows AppSettings' limited info message for
 * the activity.
 */
package com.lormetix.banknotescollection;

import android.view.View;

class ClearCheckClickListener implements View.OnClickListener {
  final GroupEditDialog fragment;

  ClearCheckClickListener(GroupEditDialog fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View view) {
    fragment.categoryCheck.setChecked(false);

    AppSettings.showLimitedInfo(fragment.getActivity());
  }
}
