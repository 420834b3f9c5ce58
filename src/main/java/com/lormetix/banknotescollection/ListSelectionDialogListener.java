/*
 * Reads the checked row of the export list when OK is pressed and passes its index under "value"
 * to the owner's okListener if one is set; the dialog is dismissed in every case.
 */
package com.lormetix.banknotescollection;

import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.ListView;

/**
 * The ListSelectionDialogListener class. This class implements the ok button listener for selection from list.
 */
@SuppressWarnings("ALL")
class ListSelectionDialogListener implements DialogInterface.OnClickListener {
    final ExportToExcelDialog owner;
    final ListView listView;

    ListSelectionDialogListener(ExportToExcelDialog exportToExcelDialog, ListView listView) {
        owner = exportToExcelDialog;
        this.listView = listView;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (owner.okListener != null) {
            Bundle bundle = new Bundle();
            // getCheckedItemPosition gives ListView.INVALID_POSITION, -1, when no row is checked.
            bundle.putInt("value", listView.getCheckedItemPosition());
            owner.okListener.onDialogAction(dialog, bundle);
        }
        dialog.dismiss();
    }
}
