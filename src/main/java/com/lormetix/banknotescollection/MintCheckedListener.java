/*
 * Copies a row checkbox's checked state into the selected flag of the MintItem stored as that
 * checkbox's tag, so each toggle updates the item at once.
 */
package com.lormetix.banknotescollection;

import android.widget.CompoundButton;

class MintCheckedListener implements CompoundButton.OnCheckedChangeListener {

    final CatalogRowHolder row;
    final MintPickerDialog.MintAdapter adapter;

    //region Constructors

    MintCheckedListener(MintPickerDialog.MintAdapter adapter, CatalogRowHolder row) {

        this.adapter = adapter;
        this.row = row;
    }

    //endregion

    @Override
    public void onCheckedChanged(CompoundButton view, boolean isChecked) {
        ((MintItem)row.checkBox.getTag()).selected = view.isChecked();
    }
}
