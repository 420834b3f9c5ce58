package com.lormetix.banknotescollection;

import android.os.Bundle;
import android.view.View;

/**
 * Forwards a tap on the single image of a row, with the Bundle tagged on the view, to the owning
 * list. The editor opens on the side the row shows (listImageSide 1 is the obverse).
 */
class RowClickListener implements View.OnClickListener {
  final CoinListFragment.CoinCursorAdapter adapter;

  RowClickListener(CoinListFragment.CoinCursorAdapter parent) {
    adapter = parent;
  }

  @Override
  public void onClick(View view) {
    // The Bundle is set as the view's tag when the row is bound.
    Bundle tag = (Bundle) view.getTag();
    // Any listImageSide other than 1 opens side 2.
    adapter.owner.onRowAction(tag, (adapter.owner.dataManager.listImageSide == 1) ? 1 : 2);
  }
}
