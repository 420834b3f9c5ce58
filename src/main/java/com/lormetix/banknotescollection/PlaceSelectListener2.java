/*
 * Receives the place from the edit dialog under "place" and saves it with a SavePlaceTask run in
 * the background. It passes itself to the task, and its owner field holds the catalog dialog.
 */
package com.lormetix.banknotescollection;

import android.content.DialogInterface;
import android.os.Bundle;

import com.lormetix.common.DialogActionListener;

class PlaceSelectListener2 implements DialogActionListener {

    final PlaceCatalogDialog owner;

    PlaceSelectListener2(final PlaceCatalogDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onDialogAction(DialogInterface dialog, final Bundle bundle) {
        final PlaceItem place = bundle.getParcelable("place");
        final SavePlaceTask saveTask = new SavePlaceTask(this);
        saveTask.execute(place);
    }
}
