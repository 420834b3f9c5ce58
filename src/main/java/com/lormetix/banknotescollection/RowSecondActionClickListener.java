/*
 * Forwards a tap on a coin row's second action button to the adapter's owner as action 2, along
 * with the Bundle kept in the view's tag.
 */
package com.lormetix.banknotescollection;

import android.os.Bundle;
import android.view.View;

class RowSecondActionClickListener implements View.OnClickListener {
  final CoinListFragment.CoinCursorAdapter adapter;

  RowSecondActionClickListener(CoinListFragment.CoinCursorAdapter parent) {
    adapter = parent;
  }

  @Override
  public void onClick(View view) {
    Bundle tag = (Bundle) view.getTag();
    adapter.owner.onRowAction(tag, 2);
  }
}
