/*
 * Opens the status picker for one filter field. The selected and cleared callbacks both get this
 * listener and the clicked view, so they can update the field and its text.
 */
package com.lormetix.banknotescollection;

import android.view.View;

class FilterStatusClickListener2 implements View.OnClickListener {
    final EditFilterCatalogDialog fragment;
    final FilterFieldItem item;

    FilterStatusClickListener2(EditFilterCatalogDialog fragment, FilterFieldItem item) {
        this.fragment = fragment;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        StatusDialog statusDialog = new StatusDialog();
        // The field's selected ids preselect the matching statuses when the picker opens.
        statusDialog.setSelectedIds(item.selectedValue);
        statusDialog.showAllRows = true;
        statusDialog.callback = new StatusSelectedCallback(this, v);
        statusDialog.clearListener = new StatusCancelledCallback(this, v);
        statusDialog.show(fragment.getActivity().getSupportFragmentManager(), "get_statuses_view");
    }
}
