package com.lormetix.banknotescollection;

import android.os.Bundle;
import android.view.View;

/**
 * Forwards a tap on the single image of a row, with the Bundle tagged on the view, to the owning
 * list. The editor opens on the side the row shows (listImageSide 1 is the obverse).
 */
class RowClickListener implements View.OnClickListener {
  final CoinListFragment.CoinCursorAdapter holder;

  RowClickListener(CoinListFragment.CoinCursorAdapter parent) {
    holder = parent;
  }

  @Override
  public void onClick(View view) {
    Bundle tag = (Bundle) view.getTag();
    holder.owner.onRowAction(tag, (holder.owner.dataManager.listImageSide == 1) ? 1 : 2);
  }
}
