package com.lormetix.banknotescollection;

/** Selection callback that ignores the picked country. */
final class NoOpSelectionListener implements CountryListFragment.CountrySelectionCallback {
    /**
     * Intentionally empty: picking a country has no effect.
     */
    @Override
    public void onCountryPicked(CountryItem country, int position, Long[] allIds) { }
}
