/*
 * Opens an album picker for a filter field when its view is clicked. The picker starts with the
 * field's current selection and shows all rows. Its clear and pick results go to listeners that
 * receive this listener and the clicked view.
 */
package com.lormetix.banknotescollection;

import android.view.View;

class AlbumFilterClickListener implements View.OnClickListener {
    AlbumFilterClickListener(EditFilterCatalogDialog owner, FilterFieldItem item) {
        this.owner = owner;
        this.item = item;
    }

    final EditFilterCatalogDialog owner;
    final FilterFieldItem item;

    @Override
    public void onClick(View view) {
        AlbumPickerDialogFragment dlg = new AlbumPickerDialogFragment();
        dlg.setSelectedIds(item.selectedValue);
        dlg.showAllRows = true;
        dlg.listener = new BanknoteFilterClearListener(this, view);
        dlg.actionListener = new AlbumFilterListener(this, view);
        // The owner must be attached to an activity at click time, because that activity's
        // fragment manager shows the picker.
        dlg.show(owner.getActivity().getSupportFragmentManager(), "get_albums_view");
    }
}
