/*
 * On confirm, takes the new CategoryItem from the result bundle under "category". It inserts it in
 * the background with InsertCategoryTask, which then has the picker reload its categories.
 */
package com.lormetix.banknotescollection;

import android.content.DialogInterface;
import android.os.Bundle;

import com.lormetix.common.DialogActionListener;

class CategoryInsertConfirmListener implements DialogActionListener {

    final CategoryPickerDialogFragment fragment;

    CategoryInsertConfirmListener(final CategoryPickerDialogFragment parent) {
        this.fragment = parent;
    }

    @Override
    public void onDialogAction(DialogInterface d, Bundle values) {

        // Get new category
        CategoryItem category = values.getParcelable("category");
        new InsertCategoryTask(this).execute(category);
    }
}
