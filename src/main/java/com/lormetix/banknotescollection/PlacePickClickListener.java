package com.lormetix.banknotescollection;

import android.view.View;

// Place item click listener
class PlacePickClickListener implements View.OnClickListener {

    PlacePickClickListener(final CoinEditFormActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        PlaceCatalogDialog modal = new PlaceCatalogDialog();
        // Selection mode: the chooser returns a place rather than editing a filter.
        modal.setFilterMode(false);
        // Callback for list selected item
        modal.selectListener = new PlaceSelectListener(this, view);
        // Clear all records reference
        modal.clearCallback = new PlacePickedListener(this, view);
        // Show window
        modal.show(activity.getSupportFragmentManager(), "get_place_view");
    }

    // Owner object
    final CoinEditFormActivity activity;
}
