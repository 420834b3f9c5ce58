/*
 * Clear action for a coin's place picker: it overwrites the coin's place with an empty PlaceItem
 * and sets the button caption to that place's now empty name.
 */
package com.lormetix.banknotescollection;

import android.view.View;
import android.widget.Button;

import com.lormetix.common.ActionCallback;

class PlacePickedListener implements ActionCallback {

    PlacePickedListener(final PlacePickClickListener owner, final View view) {
        this.owner = owner;
        this.view = view;
    }

    @Override
    public void onAction() {
        owner.activity.coin.place.copyFrom(new PlaceItem());
        ((Button) view).setText(owner.activity.coin.place.toString());
    }

    // Owner object
    final PlacePickClickListener owner;

    // View to store data
    final View view;
}
