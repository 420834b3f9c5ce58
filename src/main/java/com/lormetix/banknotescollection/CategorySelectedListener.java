/*
 * Applies a category picked in the picker dialog to the owner fragment's category item and shows
 * its text on the clicked button.
 */
package com.lormetix.banknotescollection;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.lormetix.common.DialogDismissListener;

class CategorySelectedListener implements DialogDismissListener {
    final CategoryClickListener owner;
    final View view;

    CategorySelectedListener(CategoryClickListener owner, View view) {
        this.owner = owner;
        this.view = view;
    }

    @Override
    public void onDialogDismiss(DialogInterface dialog, Bundle bundle) {
        // copyFrom changes the existing categoryItem in place, so other holders of that object see
        // the new category too; the bundle must hold a "category" parcelable.
        owner.fragment.categoryItem.copyFrom((CategoryItem) bundle.getParcelable("category"));
        ((Button) view).setText(owner.fragment.categoryItem.toString());
    }
}
