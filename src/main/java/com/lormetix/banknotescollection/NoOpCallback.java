package com.lormetix.banknotescollection;

/**
 * Selection listener with no behaviour; CoinListFragment uses it while no host is attached.
 */
final class NoOpCallback implements CoinListFragment.ItemSelectListener {
    /**
     * Ignores the id, so a row selection has no effect while this listener is set.
     */
    @Override
    public void onItemSelected(long id) {
    }
}
