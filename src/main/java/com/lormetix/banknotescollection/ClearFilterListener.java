/*
 * Resets the filter item held by a CategoryViewClickListener, blanking both its safetyValues and
 * selectedValue, and empties the text of the attached view.
 */
package com.lormetix.banknotescollection;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import com.lormetix.common.ActionCallback;
import com.lormetix.common.DialogButtonListener;

class ClearFilterListener implements ActionCallback {
    final CategoryViewClickListener owner;
    final View view;

    ClearFilterListener(CategoryViewClickListener owner, View view) {
        this.owner = owner;
        this.view = view;
    }
    @Override
    public void onAction() {
        // The view must be a TextView, or the cast after these lines fails with both fields
        // already cleared.
        owner.item.safetyValues = "";
        owner.item.selectedValue = "";
        ((TextView)view).setText("");
    }
}
