/*
 * A click unchecks the row's minBox and then calls AppSettings.showLimitedInfo with the adapter's
 * context, so the box cannot stay checked.
 */
package com.lormetix.banknotescollection;

import android.view.View;

class ClearCheckClickListener2
implements View.OnClickListener {
  final StatFieldsDialog.StatItemAdapter owner;
  final StatFieldsDialog.ViewHolder holder;

  ClearCheckClickListener2(StatFieldsDialog.StatItemAdapter ownerArg, StatFieldsDialog.ViewHolder holderArg) {
    owner = ownerArg;
    holder = holderArg;
  }

  @Override
  public void onClick(View view) {
    holder.minBox.setChecked(false);
    AppSettings.showLimitedInfo(owner.context);
  }
}
