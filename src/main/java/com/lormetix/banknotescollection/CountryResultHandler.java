/*
 * Handles the country picker's dismissal for a Button field by storing the chosen country's id in
 * the outer owner's countryId and showing the country's text on the button.
 */
package com.lormetix.banknotescollection;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

class CountryResultHandler implements com.lormetix.common.DialogDismissListener {
  final CountryViewClickListener5 owner;
  final View view;

  CountryResultHandler(CountryViewClickListener5 ownerArg, View viewArg) {
    owner = ownerArg;
    view = viewArg;
  }

  @Override
  public void onDialogDismiss(DialogInterface dialog, Bundle result) {
    CountryItem country = (CountryItem) result.getParcelable("country");
    Button button = (Button) view;

    // A missing "country" entry leaves both the stored id and the button text as they were.
    if (country != null) {
      owner.owner.countryId = country.id;
      button.setText(country.toString());
    }
  }
}
