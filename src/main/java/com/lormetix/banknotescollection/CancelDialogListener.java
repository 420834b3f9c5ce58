package com.lormetix.banknotescollection;

import android.content.DialogInterface;

/**
 * The CancelDialogListener class. This class implements the cancel button listener for export to Excel dialog.
 */
@SuppressWarnings("ALL")
class CancelDialogListener implements DialogInterface.OnClickListener {
	final ExportToExcelDialog owner;

    CancelDialogListener(ExportToExcelDialog exportToExcelDialog) {
        owner = exportToExcelDialog;
    }

    /**
     * Cancels the dialog first and then tells the cancel listener, which gets null args. The
     * dialog is dismissed either way.
     */
    @Override
    public void onClick(DialogInterface dialog, int id) {
        owner.getDialog().cancel();
        if (owner.cancelListener != null) {
            owner.cancelListener.onDialogResult(dialog, null);
        }
        dialog.dismiss();
    }
}
