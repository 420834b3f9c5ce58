/*
 * On click, opens a CountryPickerFragment and hands both its result and clear listeners this
 * listener plus the clicked view. The picker is shown under the tag get_country_view through the
 * owning dialog's activity fragment manager.
 */
package com.lormetix.banknotescollection;

import android.view.View;

class CountryViewClickListener3 implements View.OnClickListener {
    EditFilterCatalogDialog owner;
    FilterFieldItem item;

    CountryViewClickListener3(EditFilterCatalogDialog owner, FilterFieldItem filter) {
        this.owner = owner;
        this.item = filter;
    }

    @Override
    public void onClick(View v) {
        CountryPickerFragment dialog;

        dialog = new CountryPickerFragment();
        dialog.resultListener = new CountryResultTextHandler(this, v);
        dialog.clearListener = new AlbumFilterClearListener(this, v);
        dialog.show(owner.getActivity().getSupportFragmentManager(),
                "get_country_view");
    }
}
