/*
 * Menu item handler that opens the photos of the album whose id was fixed at construction, through
 * AlbumFragment.openAlbumPhotos. It returns true so the click counts as handled.
 */
package com.lormetix.banknotescollection;

import android.view.MenuItem;

class CoinMenuItemClickListener2 implements MenuItem.OnMenuItemClickListener {

    final AlbumFragment owner;
    final long albumId;

    CoinMenuItemClickListener2(AlbumFragment owner, long albumId) {
        this.owner = owner;
        this.albumId = albumId;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        owner.openAlbumPhotos(albumId);
        return true;
    }
}
