/*
 * Forwards a tap on a coin row's first action button to the adapter's owner as action 1, along
 * with the Bundle kept in the view's tag.
 */
package com.lormetix.banknotescollection;

import android.os.Bundle;
import android.view.View;

class RowFirstActionClickListener implements View.OnClickListener {
  final CoinListFragment.CoinCursorAdapter adapter;

  RowFirstActionClickListener(CoinListFragment.CoinCursorAdapter parent) {
    adapter = parent;
  }

  @Override
  public void onClick(View view) {
    Bundle tag = (Bundle) view.getTag();
    adapter.owner.onRowAction(tag, 1);
  }
}
