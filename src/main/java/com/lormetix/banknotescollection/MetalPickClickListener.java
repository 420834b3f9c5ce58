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
    // Non-cancelable picker; pick and selected callbacks handle the outcome.
    dialog.m(false);
    dialog.pickListener = new MetalPickListener(this, view);
    dialog.selectedCallback = new MetalSelectedCallback(this, view);
    dialog.a(activity.d(), "get_metal_view");
  }
}
