/*
 * Resets the owner fragment's category to a blank CategoryItem and shows the blank item's text on
 * the button.
 */
package com.lormetix.banknotescollection;

import android.view.View;
import android.widget.Button;

import com.lormetix.common.ActionCallback;

class NewCategoryListener implements ActionCallback {
    final CategoryClickListener owner;
    final View view;

    NewCategoryListener(CategoryClickListener owner, View view) {
        this.owner = owner;
        this.view = view;
    }

    @Override
    public void onAction() {
        // Copying from a new item clears the existing object in place instead of replacing it, so
        // other holders see the reset.
        owner.fragment.categoryItem.copyFrom(new CategoryItem());
        ((Button) view).setText(owner.fragment.categoryItem.toString());
    }
}
