package com.lormetix.banknotescollection;

import android.view.View;
import android.widget.Button;
import com.lormetix.common.ActionCallback;

/**
 * Clear button of the metal picker: resets the coin's metal to a blank item and shows its text on
 * the button.
 */
class MetalSelectedCallback implements ActionCallback {
  final MetalPickClickListener owner;
  final View button;

  MetalSelectedCallback(MetalPickClickListener parent, View view) {
    owner = parent;
    button = view;
  }

  @Override
  public void onAction() {
    owner.activity.coin.metal.copyFrom(new MetalItem());
    ((Button) button).setText(owner.activity.coin.metal.toString());
  }
}
