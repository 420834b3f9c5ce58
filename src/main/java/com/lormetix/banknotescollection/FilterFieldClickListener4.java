/*
 * On a click, opens a rarity picker seeded with the field item's selected ids and set to show all
 * rows, with clear and confirm listeners.
 */
package com.lormetix.banknotescollection;

import android.view.View;

class FilterFieldClickListener4 implements View.OnClickListener {
    final EditFilterCatalogDialog owner;
    final FilterFieldItem item;

    FilterFieldClickListener4(EditFilterCatalogDialog owner, FilterFieldItem item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        RarityPickerDialog dialogPicker = new RarityPickerDialog();
        // Pass in the ids from the existing field
        dialogPicker.setSelectedIds(item.selectedValue);
        dialogPicker.showAllRows = true;
        // Both listeners receive this listener and the clicked view, giving them the field item
        // and the view that was tapped.
        dialogPicker.clearListener = new ClearFilterListener3(this, view);
        dialogPicker.okListener = new RarityFilterConfirmListener(this, view);
        // Show the dialog
        dialogPicker.show(owner.getActivity().getSupportFragmentManager(), "get_rarities_view");
    }
}
