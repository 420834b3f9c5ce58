/*
 * When a filter field's view is clicked, opens a CountryPickerDialog preset with the field's
 * current selected value and set to show all rows, with clear and OK callbacks attached.
 */
package com.lormetix.banknotescollection;

import android.view.View;

class FilterCountriesClickListener implements View.OnClickListener {
    final EditFilterCatalogDialog owner;
    final FilterFieldItem filterItem;

    FilterCountriesClickListener(EditFilterCatalogDialog owner, FilterFieldItem filterItem) {
        this.owner = owner;
        this.filterItem = filterItem;
    }

    @Override
    public void onClick(View v) {
        CountryPickerDialog picker = new CountryPickerDialog();

        picker.setSelectedIds(filterItem.selectedValue);
        picker.showAllRows = true;
        // Both callbacks get this listener, which carries filterItem, and the clicked view v.
        picker.clearListener = new ClearFilterFieldCallback(this, v);
        picker.okListener = new CountryFilterSavedListener(this, v);

        picker.show(owner.getActivity().getSupportFragmentManager(), "get_countries_view");
    }
}
