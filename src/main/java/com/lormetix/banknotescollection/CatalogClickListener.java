package com.lormetix.banknotescollection;

import android.view.View;

// Catalog button click listener
class CatalogClickListener implements View.OnClickListener {
    CatalogClickListener(final GroupEditDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        CatalogDialogFragment chooser = new CatalogDialogFragment();
        // Filter mode is off here, so the chooser offers picking and clearing instead of
        // filter-only buttons.
        chooser.setFilterMode(false);

        // Callback for list select
        chooser.selectListener = new CatalogPickCallback(this, view);

        // Clear all records reference
        chooser.clearListener = new CatalogClearListener2(this, view);

        // Show window
        chooser.show(owner.getActivity().getSupportFragmentManager(), "get_catalog_view");
    }

    // Owner object
    final GroupEditDialog owner;
}
