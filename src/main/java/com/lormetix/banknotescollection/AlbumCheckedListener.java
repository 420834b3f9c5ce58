/*
 * Keeps an album row's selected flag in step with its checkbox while the picker dialog is open.
 */
package com.lormetix.banknotescollection;

import android.widget.CompoundButton;

/**
 * Stores the checkbox state in the album's selected flag.
 */
class AlbumCheckedListener
implements CompoundButton.OnCheckedChangeListener {
  final AlbumPickerDialogFragment.AlbumAdapter owner;
  final CatalogRowHolder holder;

  AlbumCheckedListener(AlbumPickerDialogFragment.AlbumAdapter ownerArg, CatalogRowHolder holderArg) {
    owner = ownerArg;
    holder = holderArg;
  }

  @Override
  public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
    // The checkbox tag must hold the row's AlbumItem, or this cast throws.
    AlbumItem ci = (AlbumItem) holder.checkBox.getTag();
    ci.selected = compoundButton.isChecked();
  }
}
