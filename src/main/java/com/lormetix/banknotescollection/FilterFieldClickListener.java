package com.lormetix.banknotescollection;

import android.os.Bundle;
import android.view.View;

/**
 * Opens the single munit picker for one filter field (free version), over the munits of every
 * country; the picked munit and the "all rows" button update the field and the clicked view.
 */
class FilterFieldClickListener implements View.OnClickListener {
    final EditFilterCatalogDialog owner;
    final FilterFieldItem filterField;

    FilterFieldClickListener(EditFilterCatalogDialog owner, FilterFieldItem filterField) {
        this.owner = owner;
        this.filterField = filterField;
    }

    @Override
    public void onClick(View view) {
        MunitListDialogFragment dialog = new MunitListDialogFragment();
        Bundle args = new Bundle();
        // An empty CountryItem is passed, so the munits are not limited to one country.
        args.putParcelable("country", new CountryItem());
        dialog.setArguments(args);
        // New munits cannot be created from a filter field.
        dialog.allowNew = false;
        dialog.showAllRows = true;
        // Both callbacks get the clicked view, so the field and its text change together.
        dialog.actionListener = new ClearFilterFieldCallback2(this, view);
        dialog.resultListener = new MunitFilterPickCallback(this, view);
        dialog.show(owner.getActivity().getSupportFragmentManager(), "get_munit_view");
    }
}
