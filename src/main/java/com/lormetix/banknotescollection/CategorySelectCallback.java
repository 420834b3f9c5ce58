package com.lormetix.banknotescollection;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lormetix.common.DialogDismissListener;

/**
 * Shows the category picked in the single picker on the view and stores its name and id in the filter
 * field.
 */
class CategorySelectCallback implements DialogDismissListener {
    final CategoryViewClickListener owner;
    final View view;

    CategorySelectCallback(CategoryViewClickListener owner, View view) {
        this.owner = owner;
        this.view = view;
    }

    @Override
    public void onDialogDismiss(DialogInterface dialog, Bundle args) {
        // A "category" parcel must be in the args; its toString gives the name that is shown and
        // stored.
        CategoryItem picked = (CategoryItem) args.getParcelable("category");
        ((TextView) view).setText(picked.toString());
        owner.item.safetyValues = picked.toString();
        // The id is stored as text, the form the filter fields keep in selectedValue.
        owner.item.selectedValue = String.valueOf(picked.id);
    }
}
