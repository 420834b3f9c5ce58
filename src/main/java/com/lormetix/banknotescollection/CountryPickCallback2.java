/*
 * Applies a country picked in a dialog to the munit held by the owner's owner: it stores the
 * country id and shows the country text on the button.
 */
package com.lormetix.banknotescollection;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import com.lormetix.common.DialogDismissListener;

class CountryPickCallback2 implements DialogDismissListener {
  final CountryClickListener2 owner;
  final View button;

  CountryPickCallback2(CountryClickListener2 parent, View view) {
    owner = parent;
    button = view;
  }

  @Override
  public void onDialogDismiss(DialogInterface dialog, Bundle args) {
    CountryItem selectedCountry = args.getParcelable("country");
    // If the result has no "country", both the munit and the button stay unchanged.
    if (selectedCountry != null) {
      owner.owner.munit.countryId = selectedCountry.id;
      ((Button) button).setText(selectedCountry.toString());
    }
  }
}
