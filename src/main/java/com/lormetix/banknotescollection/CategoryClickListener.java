/*
 * Opens a category picker from a GroupEditDialog. The selection callback and the new-category
 * callback both get this listener and the tapped view, so either one can reach the dialog and the
 * view.
 */
package com.lormetix.banknotescollection;

import android.view.View;

class CategoryClickListener implements View.OnClickListener {

    final GroupEditDialog fragment;

    CategoryClickListener(final GroupEditDialog fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {

        // Show dialog
        CategoryPickerDialogFragment dialog = new CategoryPickerDialogFragment();
        // Not cancelable, so back or an outside tap cannot dismiss the picker; it closes only
        // through its own actions.
        dialog.setCancelable(false);
        dialog.selectListener = new CategorySelectedListener(this, view);
        dialog.callback = new NewCategoryListener(this, view);
        dialog.show(fragment.getActivity().getSupportFragmentManager(), "get_category_view");
    }
}
