/*
 * Handles the close of the category picker dialog by copying the chosen category into the
 * activity's coin and showing it on the button that opened the picker.
 */
package com.lormetix.banknotescollection;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.lormetix.common.DialogDismissListener;

class CategorySelectListener implements DialogDismissListener {
    final CategoryClickListener2 owner;
    final View button;

    CategorySelectListener(CategoryClickListener2 owner, View button) {
        this.owner = owner;
        this.button = button;
    }

    @Override
    public void onDialogDismiss(DialogInterface dialog, Bundle params) {
        // The "category" parcelable is copied into the existing category object rather than
        // replacing it, so the dialog's params must carry that key.
        owner.activity.coin.category.copyFrom(
            (CategoryItem)params.getParcelable("category"));
        ((Button)button).setText(owner.activity.coin.category.toString());
    }
}
