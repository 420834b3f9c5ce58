/*
 * Receives the multi-select category picker's result for the edit filter dialog's category field.
 * It writes the joined names to the clicked view and the field's safetyValues, and the picker's
 * "selected" string to selectedValue.
 */
package com.lormetix.banknotescollection;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lormetix.common.DialogActionListener;

/**
 * Shows the chosen categories on the view and stores their names and ids in the filter field.
 */
class CategoryFilterResultListener implements DialogActionListener {
    final CategoryFilterClickListener owner;
    final View view;

    CategoryFilterResultListener(CategoryFilterClickListener owner, View view) {
        this.owner = owner;
        this.view = view;
    }

    @Override
    public void onDialogAction(DialogInterface dialog, Bundle args) {
        CategoryItem[] categories = (CategoryItem[]) args.getParcelableArray("category");
        StringBuilder names = new StringBuilder();
        for (CategoryItem category : categories) {
            // Each name gets a leading comma, and the first one is cut off below: "A" and "B" give
            // ",A,B", which becomes "A,B". An empty array leaves the text "".
            names.append(",").append(category.toString());
        }
        String text = names.toString();
        if (!text.isEmpty()) {
            text = text.substring(1);
        }
        ((TextView) view).setText(text);
        owner.filter.safetyValues = text;
        // The ids string is stored exactly as the picker sent it.
        owner.filter.selectedValue = args.getString("selected");
    }
}
