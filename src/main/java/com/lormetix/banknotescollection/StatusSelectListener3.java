/*
 * Writes the status picked in a dialog to a filter row. Its text goes to the view and to the
 * item's shown value, and its id goes, as a string, to the item's selected value. The bundle must
 * hold a StatusItem under "status".
 */
package com.lormetix.banknotescollection;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lormetix.common.DialogDismissListener;

class StatusSelectListener3 implements DialogDismissListener {

    final FilterStatusClickListener owner;
    final View view;

    StatusSelectListener3(final FilterStatusClickListener owner, final View view) {

        this.owner = owner;
        this.view = view;
    }

    @Override
    public void onDialogDismiss(DialogInterface dialog, Bundle bundle) {
        final StatusItem status = bundle.getParcelable("status");
        ((TextView) view).setText(status.toString());
        owner.item.safetyValues = status.toString();
        owner.item.selectedValue = String.valueOf(status.id);
    }
}
