package com.lormetix.banknotescollection;

import android.content.ContentValues;
import android.os.AsyncTask;

/**
 * Asynchronous task for writing a CoinItem to database.
 */
class CoinSaveTask extends AsyncTask<ContentValues, Void, Void> {
    /**
     * Fragment whose dbHelper does the write and whose list is refreshed afterwards.
     */
    final CoinListFragment fragment;
    final CoinItem coin;
    /**
     * -1 until doInBackground assigns it.
     */
    private long coinId = -1;

    /**
     * Perform asynchronous writing of a coin to database.
     *
     * @param coin coin to save
     */
    CoinSaveTask(CoinListFragment fragment, CoinItem coin) {
        super();

        this.fragment = fragment;
        this.coin = coin;
    }

    @Override
    protected Void doInBackground(ContentValues... params) {
        // An id above 0 means an existing row to update; 0 or less means a new row to insert.
        if ((coinId = coin.id) > 0) {
            fragment.dbHelper.update("coin", params[0]);
        } else {
            // rowid returned by insert we store as a new id for coin, used
            // in background task on post operation to redirect list select
            // on inserted value
            coinId = fragment.dbHelper.insert("coin", params[0]);
        }

        return null;
    }

    @Override
    protected void onPostExecute(Void unused) {
        super.onPostExecute(unused);

        // Runs on the UI thread once the write finishes; the reloaded list selects the saved row.
        fragment.reloadWithSelection(coinId);
    }
}
