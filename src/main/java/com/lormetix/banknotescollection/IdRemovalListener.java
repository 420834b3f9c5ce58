/*
 * When the dialog action fires, hands the stored item id to a ListRefreshTask, which removes that
 * filter and then refreshes the coin list fragment's filter spinner.
 */
package com.lormetix.banknotescollection;

import android.content.DialogInterface;
import android.os.Bundle;

import com.lormetix.common.DialogActionListener;

class IdRemovalListener implements DialogActionListener {
    final CoinListFragment owner;
    final int itemId;

    IdRemovalListener(CoinListFragment owner, int itemId) {
        this.owner = owner;
        this.itemId = itemId;
    }

    @Override
    public void onDialogAction(DialogInterface dialog, Bundle args) {
        // Process the item in the background
        ListRefreshTask task = new ListRefreshTask(this);
        task.execute(itemId);
    }
}
