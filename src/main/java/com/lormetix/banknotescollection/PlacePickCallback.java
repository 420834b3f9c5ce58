/*
 * Applies a place picked in a dialog to a filter field. It shows the place text, stores that text
 * in safetyValues, and stores the id as a string in selectedValue; for example, id 12 becomes
 * "12".
 */
package com.lormetix.banknotescollection;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import com.lormetix.common.DialogDismissListener;

class PlacePickCallback implements DialogDismissListener {
  final FilterPlaceClickListener owner;
  final View textView;

  PlacePickCallback(FilterPlaceClickListener parent, View view) {
    owner = parent;
    textView = view;
  }

  @Override
  public void onDialogDismiss(DialogInterface dialog, Bundle args) {
    PlaceItem place = args.getParcelable("place");
    ((TextView) textView).setText(place.toString());
    owner.item.safetyValues = place.toString();
    owner.item.selectedValue = String.valueOf(place.id);
  }
}
