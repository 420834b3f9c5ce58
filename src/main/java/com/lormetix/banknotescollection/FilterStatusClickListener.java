/*
 * Opens a status picker when a filter row's status view is clicked. It wires one listener for a
 * picked status and one for clearing, and both are bound to this object and the clicked view.
 */
package com.lormetix.banknotescollection;

import android.view.View;

class FilterStatusClickListener implements View.OnClickListener {
    final EditFilterCatalogDialog owner;
    final FilterFieldItem item;

    FilterStatusClickListener(EditFilterCatalogDialog owner, FilterFieldItem item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public void onClick(final View view) {
        StatusPickerDialog dialog = new StatusPickerDialog();
        dialog.selectListener = new StatusSelectListener3(this, view);
        dialog.buttonUpdater = new FilterClearListener5(this, view);

        dialog.show(owner.getActivity().getSupportFragmentManager(), "get_status_view");
    }
}
