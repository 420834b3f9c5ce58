/*
 * Stores a stat row's checkbox state in its StatItem's isPrimary flag; the item comes from the tag
 * on the row's avgBox, whichever box fired.
 */
package com.lormetix.banknotescollection;

import android.widget.CompoundButton;

class StatCheckedListener
implements CompoundButton.OnCheckedChangeListener {
  final StatFieldsDialog.StatItemAdapter owner;
  final StatFieldsDialog.ViewHolder holder;

  StatCheckedListener(StatFieldsDialog.StatItemAdapter ownerArg, StatFieldsDialog.ViewHolder holderArg) {
    owner = ownerArg;
    holder = holderArg;
  }

  @Override
  public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
    StatItem si = (StatItem) holder.avgBox.getTag();
    si.isPrimary = compoundButton.isChecked();
  }
}
