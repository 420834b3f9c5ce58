package com.lormetix.banknotescollection;

import android.view.View;

/**
 * Opens the multi-select category picker for one filter field, preset to the field's ids; the
 * result and the clear button update the field and the clicked view.
 */
class CategoryFilterClickListener implements View.OnClickListener {
    final EditFilterCatalogDialog owner;
    final FilterFieldItem filter;

    CategoryFilterClickListener(EditFilterCatalogDialog owner, FilterFieldItem filter) {
        this.owner = owner;
        this.filter = filter;
    }

    @Override
    public void onClick(View view) {
        CategoryFilterDialog dialog = new CategoryFilterDialog();
        // The field's stored ids preset the checks, so reopening the picker shows the current
        // choice.
        dialog.setSelectedIds(filter.selectedValue);
        dialog.showAllRows = true;
        // Both listeners get the clicked view so they can write the new text back onto it.
        dialog.listener = new CategoryFilterClearListener(this, view);
        dialog.callback = new CategoryFilterResultListener(this, view);
        dialog.show(owner.getActivity().getSupportFragmentManager(), "get_category_view");
    }
}
