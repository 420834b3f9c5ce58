package com.lormetix.banknotescollection;

import android.view.View;

/**
 * Opens the single metal picker for one filter field (free version); the picked metal and the
 * clear button update the field and the clicked view.
 */
class MetalFilterClickListener2 implements View.OnClickListener {
    final EditFilterCatalogDialog owner;
    final FilterFieldItem item;

    MetalFilterClickListener2(EditFilterCatalogDialog owner, FilterFieldItem item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        MetalPickerDialog dialog = new MetalPickerDialog();
        // The filter picker offers only existing metals, with no button to add one.
        dialog.addEnabled = false;
        dialog.selectedCallback = new MetalFilterPickCallback(this, view);
        // This clearing callback handles the picker's cancel path, so on that path the field is
        // emptied.
        dialog.cancelledCallback = new MetalFilterClearCallback(this, view);
        // The clicked view must be a TextView, as both callbacks cast it.
        dialog.show(owner.getActivity().getSupportFragmentManager(), "get_metal_view");
    }
}
