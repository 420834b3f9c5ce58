package com.lormetix.banknotescollection;

import android.view.View;

/**
 * Opens the multi-select mint picker for one filter field, preset to the field's ids; the result
 * and the clear button update the field and the clicked view.
 */
class MintFilterClickListener implements View.OnClickListener {
    final EditFilterCatalogDialog owner;
    final FilterFieldItem filter;

    MintFilterClickListener(EditFilterCatalogDialog owner, FilterFieldItem filter) {
        this.owner = owner;
        this.filter = filter;
    }

    @Override
    public void onClick(View view) {
        MintPickerDialog dialog = new MintPickerDialog();
        // Presets the picker with the ids stored by an earlier choice, in the same comma-joined
        // form the picker returns.
        dialog.setSelectedIds(filter.selectedValue);
        dialog.showAllRows = true;
        // Both listeners get the clicked view so they can write the result text onto it.
        dialog.clearListener = new MintFilterClearListener(this, view);
        dialog.callback = new MintFilterResultListener(this, view);
        dialog.show(owner.getActivity().getSupportFragmentManager(), "get_mints_view");
    }
}
