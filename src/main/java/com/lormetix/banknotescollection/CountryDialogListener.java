/*
 * Writes the countries chosen in the picker into a filter field item, then refreshes the filter
 * list so the new choice shows.
 */
package com.lormetix.banknotescollection;

import android.content.DialogInterface;
import android.os.Bundle;

import com.lormetix.common.DialogActionListener;

class CountryDialogListener implements DialogActionListener {

    final FilterFieldItem item;
    final FilterFieldItemClickListener host;

    //region Constructors

    CountryDialogListener(FilterFieldItemClickListener host, FilterFieldItem item) {
        this.host = host;
        this.item = item;
    }

    //endregion

    @Override
    public void onDialogAction(DialogInterface dialog, Bundle args) {

        CountryItem[] countries = (CountryItem[])args.getParcelableArray("country");
        StringBuilder names = new StringBuilder();
        // Each name is prefixed with a newline and the first one is cut off afterwards. Countries
        // A and B give "\nA\nB", which is stored as "A\nB"; an empty array leaves an empty string.
        for (CountryItem country : countries) {
            names.append("\n");
            names.append(country.toString());
        }
        String namesStr = names.toString();
        if (!namesStr.isEmpty())
            namesStr = namesStr.substring(1);
        item.safetyValues = namesStr;
        item.selectedValue = args.getString("selected");
        host.activity.filterAdapter.notifyDataSetChanged();
    }
}
