/*
 * Gathers the selected rarities of RarityPickerDialog for okListener: copies of the items under
 * "rarity" and their ids joined by commas under "selected". The dialog is dismissed even when no
 * listener is set.
 */
package com.lormetix.banknotescollection;

import android.content.DialogInterface;
import android.os.Bundle;

class RaritySelectionListener implements DialogInterface.OnClickListener {
    final RarityPickerDialog owner;

    RaritySelectionListener(RarityPickerDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (owner.okListener != null) {
            StringBuilder builder = new StringBuilder();
            Bundle args = new Bundle();
            // Counting first sizes the array to the exact number of selected items before they are
            // copied.
            int count = 0;
            for (RarityItem item : owner.rarities) {
                if (item.selected) {
                    count++;
                }
            }
            RarityItem[] items = new RarityItem[count];
            count = 0;
            for (int i = 0; i < owner.rarities.size(); i++) {
                RarityItem item = owner.rarities.get(i);
                if (item.selected) {
                    items[count] = new RarityItem();
                    items[count].copyFrom(item);
                    builder.append(",");
                    builder.append(item.id);
                    count++;
                }
            }
            String selected = builder.toString();
            // Every id is written after a comma, so the first character is cut: ids 2 and 5 give
            // ",2,5" and then "2,5". No selection leaves an empty string.
            if (!selected.isEmpty()) {
                selected = selected.substring(1);
            }
            args.putParcelableArray("rarity", items);
            args.putString("selected", selected);
            owner.okListener.onDialogAction(dialog, args);
        }
        owner.getDialog().dismiss();
    }
}
