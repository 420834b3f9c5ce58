/*
 * Clears the category filter when its dialog button is pressed: both stored values of the host's
 * filter become empty strings, and the text view showing the choice is blanked.
 */
package com.lormetix.banknotescollection;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lormetix.common.DialogButtonListener;

class CategoryFilterClearListener implements DialogButtonListener {

    final View view;
    final CategoryFilterClickListener host;

    //region Constructors

    CategoryFilterClearListener(CategoryFilterClickListener host, View view) {
        this.host = host;
        this.view = view;
    }

    //endregion

    @Override
    public void onDialogButton(DialogInterface dialog, Bundle args) {

        host.filter.safetyValues = "";
        host.filter.selectedValue = "";
        // The view passed to the constructor must be a TextView for this cast.
        TextView tvCtgr = (TextView)view;
        tvCtgr.setText("");
    }
}
