/*
 * Opens the munit list for a filter field with the all-rows option on and the field's current
 * value passed as the filter. okListener receives the empty-selection result and callback receives
 * a picked munit; both are given the clicked view.
 */
package com.lormetix.banknotescollection;

import android.view.View;

class FilterMunitClickListener implements View.OnClickListener {
  final EditFilterCatalogDialog fragment;
  final FilterFieldItem filterItem;

  FilterMunitClickListener(EditFilterCatalogDialog fragment, FilterFieldItem item) {
    this.fragment = fragment;
    filterItem = item;
  }

  @Override
  public void onClick(View view) {
    MunitListDialogFragment2 dialog = new MunitListDialogFragment2();
    dialog.setFilter(filterItem.selectedValue);
    dialog.showAllRows = true;
    dialog.okListener = new FilterClearListener2(this, view);
    dialog.callback = new MunitSelectedListener(this, view);

    dialog.show(fragment.getActivity().getSupportFragmentManager(), "get_munits_view");
  }
}
