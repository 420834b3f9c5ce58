/*
 * Positive-button listener that, when the dialog has a result listener, copies every flagged
 * country into a new array, delivers it under "country" and then dismisses the dialog in either
 * case.
 */
package com.lormetix.banknotescollection;

import android.content.DialogInterface;
import android.os.Bundle;

/** Passes the flagged countries to the result listener and closes the dialog. */
class CountrySelectionClickListener implements DialogInterface.OnClickListener {
    final CountryImportDialog dialog;

    CountrySelectionClickListener(CountryImportDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface dialogInt, int which) {
        if (dialog.resultListener != null) {
            Bundle result = new Bundle();
            // The first pass counts flagged items so the array is sized exactly; for example, two
            // flagged out of five gives a length of 2, filled in list order by the second pass.
            int count = 0;
            for (CountryItem item : dialog.countries) {
                if (item.flagged) {
                    count++;
                }
            }
            CountryItem[] tmp = new CountryItem[count];
            int new_pos = 0;
            for (int i = 0; i < dialog.countries.size(); i++) {
                CountryItem item = dialog.countries.get(i);
                if (item.flagged) {
                    // New CountryItem objects are filled via copyFrom, so the delivered array does
                    // not hold the dialog's own list instances.
                    tmp[new_pos] = new CountryItem();
                    tmp[new_pos].copyFrom(item);
                    new_pos++;
                }
            }
            result.putParcelableArray("country", tmp);
            dialog.resultListener.onDialogAction(dialogInt, result);
        }
        // Dismissal also happens when no result listener is set.
        dialog.getDialog().dismiss();
    }
}
