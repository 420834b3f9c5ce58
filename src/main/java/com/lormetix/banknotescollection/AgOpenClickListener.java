/*
 * Opens the owning MintFilterDialog's edit dialog whenever the view this listener is attached to
 * is clicked.
 */
package com.lormetix.banknotescollection;

import android.view.View;

class AgOpenClickListener implements View.OnClickListener {
  final MintFilterDialog owner;

  AgOpenClickListener(MintFilterDialog ownerArg) {
    owner = ownerArg;
  }

  @Override
  public void onClick(View view) {
    owner.showEditDialog();
  }
}
