/*
 * On a dialog action, reads the CountryItem stored under the country key of the result bundle and
 * starts a CountrySaveTask with it, giving the task this listener.
 */
package com.lormetix.banknotescollection;

import android.content.DialogInterface;
import android.os.Bundle;

import com.lormetix.common.DialogActionListener;

class CountrySelectListener2 implements DialogActionListener {
    final CountryPickerFragment owner;

    CountrySelectListener2(CountryPickerFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onDialogAction(DialogInterface dialog, Bundle result) {
        CountryItem country = (CountryItem) result.getParcelable("country");

        new CountrySaveTask(this).execute(new CountryItem[]{country});
    }
}
