package com.lormetix.banknotescollection;

import android.content.DialogInterface;
import android.os.Bundle;

import com.lormetix.common.DialogActionListener;

/**
 * Confirmed "delete all filters": RefreshTask deletes the album's filters in the background and
 * then resets the filter spinner.
 */
class AsyncActionListener implements DialogActionListener {
    final CoinListFragment fragment;

    AsyncActionListener(CoinListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDialogAction(DialogInterface dialog, Bundle args) {
        // A new task for each confirmation, since an AsyncTask instance can run only once.
        new RefreshTask(this).execute();
    }
}
