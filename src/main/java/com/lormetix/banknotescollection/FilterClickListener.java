/*
 * Opens a SafetyPickerDialog for one catalog filter field, preselecting the ids in the field's
 * selectedValue and listing every row. Its clear and selection listeners both receive this
 * listener and the clicked view. The dialog is shown under the tag "get_safety_view".
 */
package com.lormetix.banknotescollection;

import android.view.View;

class FilterClickListener implements View.OnClickListener {
  final EditFilterCatalogDialog owner;
  final FilterFieldItem item;

  FilterClickListener(EditFilterCatalogDialog ownerArg,
      FilterFieldItem itemArg) {
    owner = ownerArg;
    item = itemArg;
  }

  @Override
  public void onClick(final View view) {
    SafetyPickerDialog frag = new SafetyPickerDialog();
    frag.setSelectedIds(item.selectedValue);
    frag.showAllRows = true;
    frag.clearListener = new ClearFilterListener5(this, view);
    frag.listener = new SafetySelectedListener(this, view);
    frag.show(owner.getActivity().getSupportFragmentManager(), "get_safety_view");
  }
}
