/*
 * Dismiss listener that reads a CountryItem from the result bundle's "country" key and, when one
 * is present, stores its id in the owner's fragment and shows its text on the button.
 */
package com.lormetix.banknotescollection;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.lormetix.common.DialogDismissListener;

/** Callback that stores the chosen Country. */
class CountrySelectedCallback implements DialogDismissListener {
    final CountryViewClickListener4 owner;
    final View button;

    CountrySelectedCallback(CountryViewClickListener4 owner, View button) {
        this.owner = owner;
        this.button = button;
    }

    @Override
    public void onDialogDismiss(DialogInterface dialog, Bundle result) {
        CountryItem item = result.getParcelable("country");
        // A null item leaves the previous countryId and the button text untouched.
        if (item != null) {
            owner.fragment.countryId = item.id;
            ((Button) button).setText(item.toString());
        }
    }
}
