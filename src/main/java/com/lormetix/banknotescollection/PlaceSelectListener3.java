/*
 * When the place selection dialog's button is pressed, collects the ticked places and reports them
 * to the owner's result listener, then closes the dialog. It makes two passes over owner.places:
 * one to size an array, and one to copy each selected item and build a comma-separated id list.
 */
package com.lormetix.banknotescollection;

import android.content.DialogInterface;
import android.os.Bundle;

class PlaceSelectListener3 implements DialogInterface.OnClickListener {
    final PlaceSelectionDialog owner;

    PlaceSelectListener3(PlaceSelectionDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (owner.resultListener != null) {
            StringBuilder places = new StringBuilder();

            Bundle bundle = new Bundle();

            // The first pass counts selections so the array below has exactly one slot per ticked
            // place.
            int selected = 0;
            for (PlaceItem place : owner.places) {
                if (place.selected) {
                    selected++;
                }
            }

            PlaceItem[] selectedPlaces = new PlaceItem[selected];
            int i = 0;
            for (int j = 0; j < owner.places.size(); j++) {
                PlaceItem place = owner.places.get(j);
                if (place.selected) {
                    // Copies are reported, so the receiver cannot change the dialog's own items.
                    selectedPlaces[i] = new PlaceItem();
                    selectedPlaces[i].copyFrom(place);
                    // Each id gets a leading comma; for example, ids 3 and 7 give ",3,7", which is
                    // trimmed below to "3,7".
                    places.append(",").append(place.id);
                    i++;
                }
            }

            String selectedPlacesStr = places.toString();
            // With nothing selected, the bundle carries an empty array and an empty string.
            if (!selectedPlacesStr.isEmpty()) {
                selectedPlacesStr = selectedPlacesStr.substring(1);
            }

            bundle.putParcelableArray("place", selectedPlaces);

            bundle.putString("selected", selectedPlacesStr);

            owner.resultListener.onDialogAction(dialog, bundle);
        }

        // The dialog is dismissed even when no result listener is set.
        owner.getDialog().dismiss();
    }
}
