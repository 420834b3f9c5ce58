/*
 * Opens a metal picker from the coin edit form. A pick goes to selectedCallback and the clear path
 * goes to cancelledCallback, and both receive this listener and the tapped view.
 */
package com.lormetix.banknotescollection;

import android.view.View;

class MetalPickClickListener implements View.OnClickListener {
  final CoinEditFormActivity activity;

  MetalPickClickListener(CoinEditFormActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    MetalPickerDialog dialog = new MetalPickerDialog();
    // Non-cancelable picker; the pick and clear callbacks handle the outcome.
    dialog.setCancelable(false);
    dialog.selectedCallback = new MetalPickListener(this, view);
    dialog.cancelledCallback = new MetalSelectedCallback(this, view);
    dialog.show(activity.getSupportFragmentManager(), "get_metal_view");
  }
}
