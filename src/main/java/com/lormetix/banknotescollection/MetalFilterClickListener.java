/*
 * Opens a metal picker for a filter field on click, starting with the field's current selection
 * and showing all rows. Its clear and pick results go to listeners that receive this listener and
 * the clicked view.
 */
package com.lormetix.banknotescollection;

import android.view.View;

class MetalFilterClickListener implements View.OnClickListener {
    MetalFilterClickListener(EditFilterCatalogDialog owner, FilterFieldItem item) {
        this.owner = owner;
        this.item = item;
    }

    final EditFilterCatalogDialog owner;
    final FilterFieldItem item;

    @Override
    public void onClick(View view) {
        MetalPickerFragment dlg = new MetalPickerFragment();
        dlg.setMetalFilter(item.selectedValue);
        dlg.showAllRows = true;
        dlg.clearListener = new CoinFilterClearListener(this, view);
        dlg.listener = new MetalFilterListener(this, view);
        // The owner must be attached to an activity, because its fragment manager shows the
        // picker.
        dlg.show(owner.getActivity().getSupportFragmentManager(), "get_metal_view");
    }
}
