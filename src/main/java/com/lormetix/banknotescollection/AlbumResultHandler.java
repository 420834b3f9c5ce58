/*
 * Applies an album chosen in a picker to a filter field: the view, which must be a TextView, shows
 * the album's text, and the owner's item keeps that text in safetyValues and the id as a string in
 * selectedValue, so id 12 becomes "12".
 */
package com.lormetix.banknotescollection;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

class AlbumResultHandler implements com.lormetix.common.DialogDismissListener {
  final AlbumFilterClickListener2 owner;
  final View view;

  AlbumResultHandler(AlbumFilterClickListener2 ownerArg, View viewArg) {
    owner = ownerArg;
    view = viewArg;
  }

  @Override
  public void onDialogDismiss(DialogInterface dialog, Bundle result) {
    AlbumItem one = (AlbumItem) result.getParcelable("album");
    TextView textView = (TextView) view;

    textView.setText(one.toString());
    owner.item.safetyValues = one.toString();
    owner.item.selectedValue = String.valueOf(one.id);
  }
}
