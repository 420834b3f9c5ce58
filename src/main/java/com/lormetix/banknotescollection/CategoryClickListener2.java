/*
 * Opens a non-cancelable category picker when the form's button is clicked, and gives its
 * selection and button callbacks the clicked view so they can update it.
 */
package com.lormetix.banknotescollection;

import android.view.View;

class CategoryClickListener2 implements View.OnClickListener {
    final CoinEditFormActivity activity;

    CategoryClickListener2(CoinEditFormActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        CategoryPickerDialogFragment fragment = new CategoryPickerDialogFragment();
        fragment.setCancelable(false);
        fragment.selectListener = new CategorySelectListener(this, v);
        fragment.callback = new CategoryButtonCallback(this, v);

        fragment.show(activity.getSupportFragmentManager(), "get_category_view");
    }
}
