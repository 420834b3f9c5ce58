/*
 * Clears the mint filter when its dialog button is pressed: the host filter's stored values are
 * set to empty strings, and the text view showing the chosen mints is blanked.
 */
package com.lormetix.banknotescollection;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lormetix.common.DialogButtonListener;

class MintFilterClearListener implements DialogButtonListener {

    final View view;
    final MintFilterClickListener host;

    //region Constructors

    MintFilterClearListener(MintFilterClickListener host, View view) {
        this.host = host;
        this.view = view;
    }

    //endregion

    @Override
    public void onDialogButton(DialogInterface dialog, Bundle args) {

        host.filter.safetyValues = "";
        host.filter.selectedValue = "";
        ((TextView)view).setText("");
    }
}
