/*
 * Keeps each category's selected flag in step with its checkbox for the category filter dialog.
 */
package com.lormetix.banknotescollection;

import android.widget.CompoundButton;

/**
 * Copies a category row's checkbox state into the category tagged on that checkbox.
 */
class CategoryCheckListener implements CompoundButton.OnCheckedChangeListener {
    final CategoryFilterDialog.CategoryListAdapter adapter;
    final CatalogRowHolder holder;

    CategoryCheckListener(CategoryFilterDialog.CategoryListAdapter adapter, CatalogRowHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The item is read from the checkbox's tag when the event fires, so a reused row updates
        // whichever item is tagged on it at that moment.
        CategoryItem item = (CategoryItem) holder.checkBox.getTag();
        item.selected = buttonView.isChecked();
    }
}
