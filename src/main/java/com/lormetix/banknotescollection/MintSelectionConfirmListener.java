/*
 * Builds the mint picker's OK result in two passes over the picker's mint list. The first pass
 * counts the checked items to size the array. The second fills the array with copies and appends
 * each id. Nothing is built when no callback is set, but the picker closes either way.
 */
package com.lormetix.banknotescollection;

import android.content.DialogInterface;
import android.os.Bundle;

/**
 * OK button of the mint picker: returns copies of the checked mints ("mint") and their ids joined
 * by commas ("selected"), then closes the picker.
 */
class MintSelectionConfirmListener implements DialogInterface.OnClickListener {
    final MintPickerDialog owner;

    MintSelectionConfirmListener(MintPickerDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (owner.callback != null) {
            int count = 0;
            for (MintItem mint : owner.mints) {
                if (mint.selected) {
                    count++;
                }
            }
            // The array is sized from the first pass, so the second pass fills every slot.
            MintItem[] items = new MintItem[count];
            StringBuilder ids = new StringBuilder();
            count = 0;
            for (MintItem mint : owner.mints) {
                if (mint.selected) {
                    items[count] = new MintItem();
                    items[count].copyFrom(mint);
                    ids.append(",").append(mint.id);
                    count++;
                }
            }
            String selected = ids.toString();
            // Strips the leading comma: ids 3 and 7 give ",3,7", which becomes "3,7". With none
            // checked, "selected" is an empty string.
            if (!selected.isEmpty()) {
                selected = selected.substring(1);
            }
            Bundle args = new Bundle();
            args.putParcelableArray("mint", items);
            args.putString("selected", selected);
            owner.callback.onDialogAction(dialog, args);
        }
        owner.getDialog().dismiss();
    }
}
