/*
 * Collects the flagged countries of CountryPickerDialog and passes them to okListener: copies of
 * the items under "country" and their ids joined by commas under "selected". The dialog is
 * dismissed whether or not a listener is set.
 */
package com.lormetix.banknotescollection;

import android.content.DialogInterface;
import android.os.Bundle;

class CountrySelectionListener implements DialogInterface.OnClickListener {
    final CountryPickerDialog owner;

    CountrySelectionListener(CountryPickerDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (owner.okListener != null) {
            StringBuilder builder = new StringBuilder();
            Bundle args = new Bundle();
            // The first pass only counts flagged items so the array below can be sized exactly.
            int count = 0;
            for (CountryItem item : owner.countries) {
                if (item.flagged) {
                    count++;
                }
            }
            CountryItem[] items = new CountryItem[count];
            count = 0;
            for (int i = 0; i < owner.countries.size(); i++) {
                CountryItem item = owner.countries.get(i);
                if (item.flagged) {
                    items[count] = new CountryItem();
                    items[count].copyFrom(item);
                    builder.append(",");
                    builder.append(item.id);
                    count++;
                }
            }
            String selected = builder.toString();
            // Each id is written after a comma, so the leading comma is dropped: ids 3 and 7 build
            // ",3,7" and give "3,7". With nothing flagged the string stays empty.
            if (!selected.isEmpty()) {
                selected = selected.substring(1);
            }
            args.putParcelableArray("country", items);
            args.putString("selected", selected);
            owner.okListener.onDialogAction(dialog, args);
        }
        owner.getDialog().dismiss();
    }
}
