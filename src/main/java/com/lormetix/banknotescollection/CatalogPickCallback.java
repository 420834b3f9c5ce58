/*
 * Takes the catalog picked in a dialog, copies it into the catalogItem of the owner's owner, and
 * shows its text on the picker button.
 */
package com.lormetix.banknotescollection;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import com.lormetix.common.DialogDismissListener;

class CatalogPickCallback implements DialogDismissListener {
  final CatalogClickListener owner;
  final View button;

  CatalogPickCallback(CatalogClickListener parent, View view) {
    owner = parent;
    button = view;
  }

  @Override
  public void onDialogDismiss(DialogInterface dialog, Bundle args) {
    CatalogItem catalog = args.getParcelable("catalog");
    // copyFrom changes the existing catalogItem object in place instead of replacing the
    // reference.
    owner.owner.catalogItem.copyFrom(catalog);
    ((Button) button).setText(owner.owner.catalogItem.toString());
  }
}
