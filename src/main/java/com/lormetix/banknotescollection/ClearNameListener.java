/*
 * Resets the item held by a MintViewClickListener, blanking both its safetyValues and
 * selectedValue, and empties the text of the attached view.
 */
package com.lormetix.banknotescollection;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import com.lormetix.common.ActionCallback;
import com.lormetix.common.DialogButtonListener;

class ClearNameListener implements ActionCallback {
    final MintViewClickListener owner;
    final View view;

    ClearNameListener(MintViewClickListener owner, View view) {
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
