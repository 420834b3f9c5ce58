package com.lormetix.banknotescollection;

import android.view.View;

/**
 * Unchecks the box and shows the limited-version notice instead.
 */
class ClearCheckClickListener implements View.OnClickListener {
  final AlbumListFragment fragment;

  ClearCheckClickListener(AlbumListFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View view) {
    fragment.checkBox.setChecked(false);

    AppSettings.showLimitedInfo(fragment.getActivity());
  }
}
