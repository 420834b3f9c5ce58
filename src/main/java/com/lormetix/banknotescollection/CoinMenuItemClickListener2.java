package com.lormetix.banknotescollection;

import android.view.MenuItem;

class CoinMenuItemClickListener2 implements MenuItem.OnMenuItemClickListener {

    final AlbumFragment owner;
    final long coinId;

    CoinMenuItemClickListener2(AlbumFragment owner, long coinId) {
        this.owner = owner;
        this.coinId = coinId;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // coinId is passed to openAlbumPhotos, so the id is treated as an album id.
        owner.openAlbumPhotos(coinId);
        return true;
    }
}
