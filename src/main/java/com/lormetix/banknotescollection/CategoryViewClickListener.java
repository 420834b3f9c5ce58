/*
 * Opens the category picker when a filter field view is clicked. The picker's select and clear
 * callbacks both get this listener and the clicked view, and the picker is shown through the host
 * dialog's activity.
 */
package com.lormetix.banknotescollection;

import android.view.View;

class CategoryViewClickListener implements View.OnClickListener {

    final FilterFieldItem item;
    final EditFilterCatalogDialog host;

    //region Constructors

    CategoryViewClickListener(EditFilterCatalogDialog host, FilterFieldItem item) {
        this.host = host;
        this.item = item;
    }

    //endregion

    @Override
    public void onClick(View view) {

        CategoryPickerDialogFragment dialog = new CategoryPickerDialogFragment();
        dialog.selectListener = new CategorySelectCallback(this, view);
        dialog.callback = new ClearFilterListener(this, view);
        dialog.show(host.getActivity().getSupportFragmentManager(), "get_category_view");
    }
}
