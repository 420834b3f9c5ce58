package com.lormetix.banknotescollection;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.lormetix.common.DialogResultListener;

/**
 * Copies the mint picked in the mint picker into the coin and shows it on the mint button.
 */
class CountryPickedListener2 implements DialogResultListener {
    final MintViewClickListener2 owner;
    final View button;

    CountryPickedListener2(MintViewClickListener2 owner, View button) {
        this.owner = owner;
        this.button = button;
    }

    @Override
    public void onDialogResult(DialogInterface dialog, Bundle result) {
        // The result must hold a "mint" parcelable; it is copied into the coin's existing mint
        // object instead of replacing that object.
        owner.activity.coin.mint.copyFrom((MintItem) result.getParcelable("mint"));
        ((Button) button).setText(owner.activity.coin.mint.toString());
    }
}
