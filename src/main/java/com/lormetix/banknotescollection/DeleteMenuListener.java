/*
 * Deletes the row whose id was captured when the menu item was built, through
 * AlbumFragment.deleteItem, and returns true so the click counts as handled.
 */
package com.lormetix.banknotescollection;

import android.view.MenuItem;

class DeleteMenuListener implements MenuItem.OnMenuItemClickListener {
  final AlbumFragment owner;
  final long id;

  DeleteMenuListener(AlbumFragment caller, long idArg) {
    owner = caller;
    id = idArg;
  }

  @Override
  public boolean onMenuItemClick(MenuItem item) {
    owner.deleteItem(id);
    return true;
  }
}
