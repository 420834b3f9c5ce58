package com.lormetix.banknotescollection;

import android.view.View;

/**
 * Opens the status picker preset to the field's current value. Both callbacks receive the clicked
 * view.
 */
class FilterStatusClickListener implements View.OnClickListener {
    final FilterStatusFragment fragment;
    final FilterFieldItem item;

    FilterStatusClickListener(FilterStatusFragment fragment, FilterFieldItem item) {
        this.fragment = fragment;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        StatusPickerDialog statusDialog = new StatusPickerDialog();
        statusDialog.setFilterText(item.selectedValue);
        statusDialog.selectedCallback = new StatusSelectedCallback(this, v);
        statusDialog.cancelledCallback = new StatusCancelledCallback(this, v);
        statusDialog.show(fragment.getActivity().getSupportFragmentManager(), "get_statuses_view");
    }
}
