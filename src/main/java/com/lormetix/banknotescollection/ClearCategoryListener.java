/*
 * Handles the clear button of a category filter dialog by sending the owner's listener an empty
 * "category" array, meaning no categories. The dialog is dismissed whether or not a listener is
 * set.
 */
package com.lormetix.banknotescollection;

import android.content.DialogInterface;
import android.os.Bundle;

class ClearCategoryListener implements DialogInterface.OnClickListener {
    final CategoryFilterDialog owner;

    ClearCategoryListener(CategoryFilterDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (owner.listener != null) {
            Bundle bundle = new Bundle();
            bundle.putParcelableArray("category", new CategoryItem[]{});
            owner.listener.onDialogButton(dialog, bundle);
        }
        owner.getDialog().dismiss();
    }
}
