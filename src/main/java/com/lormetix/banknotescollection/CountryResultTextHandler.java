/*
 * Applies a country chosen in a picker to a filter field: the view, which must be a TextView,
 * shows the country's text, and the owner's item keeps the same text in safetyValues and the id as
 * a string in selectedValue, so id 7 becomes "7".
 */
package com.lormetix.banknotescollection;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

class CountryResultTextHandler implements com.lormetix.common.DialogDismissListener {
  final CountryViewClickListener3 owner;
  final View view;

  CountryResultTextHandler(CountryViewClickListener3 ownerArg, View viewArg) {
    owner = ownerArg;
    view = viewArg;
  }

  @Override
  public void onDialogDismiss(DialogInterface dialog, Bundle result) {
    CountryItem country = (CountryItem) result.getParcelable("country");
    TextView textView = (TextView) view;

    textView.setText(country.toString());
    owner.item.safetyValues = country.toString();
    owner.item.selectedValue = String.valueOf(country.id);
  }
}
