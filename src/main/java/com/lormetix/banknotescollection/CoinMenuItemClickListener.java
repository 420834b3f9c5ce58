/*
 * Menu item handler that asks the album fragment to rename the album whose id was captured when
 * the handler was built. Returning true marks the click as handled.
 */
package com.lormetix.banknotescollection;

import android.view.MenuItem;

class CoinMenuItemClickListener implements MenuItem.OnMenuItemClickListener {

    final AlbumFragment owner;
    final long albumId;

    CoinMenuItemClickListener(AlbumFragment owner, long albumId) {
        this.owner = owner;
        this.albumId = albumId;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        owner.renameAlbum(albumId);
        return true;
    }
}
