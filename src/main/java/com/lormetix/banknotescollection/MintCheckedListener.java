package com.lormetix.banknotescollection;

import android.widget.CompoundButton;

/**
 * Keeps the MintItem stored in the row's checkbox tag in step with the checkbox state.
 */
class MintCheckedListener implements CompoundButton.OnCheckedChangeListener {

    final CatalogRowHolder row;
    final MintPickerDialog.MintAdapter holder;

    //region Constructors

    MintCheckedListener(MintPickerDialog.MintAdapter host, CatalogRowHolder row) {

        this.holder = host;
        this.row = row;
    }

    //endregion

    @Override
    public void onCheckedChanged(CompoundButton view, boolean isChecked) {
        ((MintItem)row.checkBox.getTag()).selected = view.isChecked();
    }
}
