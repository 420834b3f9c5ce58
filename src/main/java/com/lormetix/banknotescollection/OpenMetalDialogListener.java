/*
 * Click handler from the group edit dialog that opens a metal picker. Both the selected and the
 * reset callback receive the clicked view.
 */
package com.lormetix.banknotescollection;

import android.view.View;

class OpenMetalDialogListener implements View.OnClickListener {
    final GroupEditDialog fragment;

    OpenMetalDialogListener(GroupEditDialog fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        MetalPickerDialog metalDialog = new MetalPickerDialog();
        // Not cancelable, so the back key and outside taps do not close the picker.
        metalDialog.setCancelable(false);
        metalDialog.selectedCallback = new MetalSelectedCallback2(this, v);
        metalDialog.cancelledCallback = new MetalResetCallback(this, v);
        metalDialog.show(fragment.getActivity().getSupportFragmentManager(), "get_metal_view");
    }
}
