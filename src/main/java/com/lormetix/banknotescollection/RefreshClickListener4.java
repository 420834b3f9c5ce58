/*
 * Tapping the bound view opens the place catalog dialog's edit dialog; the tapped view itself is
 * not used.
 */
package com.lormetix.banknotescollection;

import android.view.View;

class RefreshClickListener4 implements View.OnClickListener {

    final PlaceCatalogDialog fragment;

    RefreshClickListener4(final PlaceCatalogDialog fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.showEditDialog();
    }
}
