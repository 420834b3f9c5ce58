/*
 * Opens a catalog picker for one filter field of an EditFilterCatalogDialog. The select and clear
 * callbacks both get this listener and the tapped view, so they can reach item and the field's
 * view.
 */
package com.lormetix.banknotescollection;

import android.view.View;

class FilterFieldClickListener2 implements View.OnClickListener {

    final EditFilterCatalogDialog fragment;
    final FilterFieldItem item;
    FilterFieldClickListener2(final EditFilterCatalogDialog parent, final FilterFieldItem item) {
        this.fragment = parent;
        this.item = item;
    }

    @Override
    public void onClick(View view) {

        // Show dialog
        CatalogDialogFragment dialog = new CatalogDialogFragment();
        dialog.selectListener = new CatalogSelectedListener2(this, view);
        dialog.clearListener = new FilterClearListener4(this, view);
        dialog.show(fragment.getActivity().getSupportFragmentManager(), "get_catalog_view");
    }
}
