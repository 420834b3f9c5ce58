/*
 * Dialog action listener that joins the chosen countries from the result bundle into
 * comma-separated text, shows that text in the given TextView and stores it in the owner's filter
 * field.
 */
package com.lormetix.banknotescollection;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lormetix.common.DialogActionListener;

/** If user will choose countries and click Ok then change condition values to all selected ids.
 *
 */
class CountryFilterSavedListener implements DialogActionListener {
    final FilterCountriesClickListener owner;
    final View view;

    CountryFilterSavedListener(FilterCountriesClickListener owner, View view) {
        this.owner = owner;
        this.view = view;
    }

    @Override
    public void onDialogAction(DialogInterface dialog, Bundle result) {
        CountryItem[] countries = (CountryItem[]) result.getParcelableArray("country");
        StringBuilder sb = new StringBuilder();
        for (CountryItem item : countries) {
            // Each entry is prefixed with a comma, so two items give ",x,y"; the leading comma is
            // then stripped to leave "x,y", and no items leave an empty string.
            sb.append(",");
            sb.append(item.toString());
        }
        String text = sb.toString();
        if (!text.isEmpty()) {
            // remove leading comma
            text = text.substring(1);
        }
        ((TextView) view).setText(text);
        FilterFieldItem filterItem = owner.filterItem;
        filterItem.safetyValues = text;
        // selectedValue comes from the separate "selected" string in the bundle, not from the
        // joined text.
        filterItem.selectedValue = result.getString("selected");
    }
}
