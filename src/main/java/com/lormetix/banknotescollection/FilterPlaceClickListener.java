package com.lormetix.banknotescollection;

import android.view.View;

// Build dialog window
class FilterPlaceClickListener implements View.OnClickListener {
    /**
     * Opens the place chooser for one filter field and wires select and clear callbacks to the
     * clicked view.
     */
    FilterPlaceClickListener(EditFilterCatalogDialog owner, FilterFieldItem item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        PlaceCatalogDialog chooser = new PlaceCatalogDialog();

        // Both callbacks get the clicked view so they can update its caption.
        chooser.selectListener = new PlacePickCallback(this, v); // callback when dialog closing for result

        // Callback for 'clear' button in filter dialog
        chooser.clearCallback = new FilterFieldClearListener(this, v);

        // Show window
        chooser.show(owner.getActivity().getSupportFragmentManager(), "get_place_view");
    }

    // Owner object
    final EditFilterCatalogDialog owner;

    // Filter field item
    final FilterFieldItem item;
}
