/*
 * Lets a tap anywhere on an album row toggle its checkbox, not only a tap on the box itself.
 */
package com.lormetix.banknotescollection;

import android.view.View;
import android.widget.AdapterView;

class AlbumItemClickListener implements AdapterView.OnItemClickListener {
  final AlbumPickerDialogFragment owner;

  AlbumItemClickListener(AlbumPickerDialogFragment ownerArg) {
    owner = ownerArg;
  }

  @Override
  public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
    CatalogRowHolder holder = (CatalogRowHolder) view.getTag();
    AlbumItem item = (AlbumItem) holder.checkBox.getTag();

    // Sets the opposite of the item's current flag; setChecked fires the box's change listener
    // when the state changes.
    holder.checkBox.setChecked(!item.selected);
  }
}
