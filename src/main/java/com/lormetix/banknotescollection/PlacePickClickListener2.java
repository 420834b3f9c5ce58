package com.lormetix.banknotescollection;

import android.view.View;

/**
 * Opens the multi-select place picker for one filter field, preset to the field's ids; the result
 * and the clear button update the field and the clicked view.
 */
class PlacePickClickListener2 implements View.OnClickListener {
    final EditFilterCatalogDialog owner;
    final FilterFieldItem item;

    PlacePickClickListener2(EditFilterCatalogDialog owner, FilterFieldItem item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        PlaceSelectionDialog dialog = new PlaceSelectionDialog();
        // Preselects the ids already stored in the field.
        dialog.setSelectedIds(item.selectedValue);
        dialog.showAllRows = true;
        dialog.placeListener = new FilterClearListener3(this, view);
        dialog.resultListener = new PlaceListResultListener(this, view);
        // The picker is shown through the activity's fragment manager, not the owner's.
        dialog.show(owner.getActivity().getSupportFragmentManager(), "get_places_view");
    }
}
