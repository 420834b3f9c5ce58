package com.lormetix.banknotescollection;

import android.view.MenuItem;

class CoinMenuItemClickListener implements MenuItem.OnMenuItemClickListener {

    final AlbumFragment owner;
    final long coinId;

    CoinMenuItemClickListener(AlbumFragment owner, long coinId) {
        this.owner = owner;
        this.coinId = coinId;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Despite the class name, coinId is passed to deleteAlbum, so the id is treated as an
        // album id.
        owner.deleteAlbum(coinId);
        return true;
    }
}
