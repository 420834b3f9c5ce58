/*
 * Receives the country chosen in a dismissed picker dialog, copies it into the fragment's existing
 * country object rather than replacing it, and shows the new value on the button. invalidate asks
 * the button to redraw with the changed text.
 */
package com.lormetix.banknotescollection;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.lormetix.common.DialogDismissListener;

class CountryPickClickListener implements DialogDismissListener {
    final CountryViewClickListener2 owner;
    final View view;

    CountryPickClickListener(CountryViewClickListener2 owner, View view) {
        this.owner = owner;
        this.view = view;
    }

    @Override
    public void onDialogDismiss(DialogInterface dialog, Bundle arguments) {
        CountryItem country = arguments.getParcelable("country");
        owner.fragment.countryItem.copyFrom(country);
        ((Button) view).setText(owner.fragment.countryItem.toString());
        view.invalidate();
    }
}
