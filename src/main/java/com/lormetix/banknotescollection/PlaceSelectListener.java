package com.lormetix.banknotescollection;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.lormetix.common.DialogDismissListener;

/**
 * Copies the place picked in the place picker into the coin and shows it on the place button.
 */
class PlaceSelectListener implements DialogDismissListener {
    final PlacePickClickListener owner;
    final View view;

    PlaceSelectListener(PlacePickClickListener owner, View view) {
        this.owner = owner;
        this.view = view;
    }

    @Override
    public void onDialogDismiss(DialogInterface dialog, Bundle result) {
        // Expects a "place" parcelable in the result. The button then shows the coin's place text,
        // not the picked object's.
        owner.activity.coin.place.copyFrom((PlaceItem) result.getParcelable("place"));
        ((Button) view).setText(owner.activity.coin.place.toString());
    }
}
