/*
 * Handles a dialog button by calling updateFilterAlbum with album 0 for the filter at the stored
 * position. On success it applies the first filter in the list to the coin table, selects spinner
 * row 0 and refreshes the adapter. On failure it shows a warning that the filter name already
 * exists.
 */
package com.lormetix.banknotescollection;

import android.content.DialogInterface;
import android.os.Bundle;

import com.lormetix.common.AppUtils;
import com.lormetix.common.ConfirmDialogFragment;
import com.lormetix.common.DialogButtonListener;

class AddFilterCallback implements DialogButtonListener {
    final CoinListFragment owner;
    final int position;

    AddFilterCallback(CoinListFragment owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onDialogButton(DialogInterface dialog, Bundle args) {
        FilterItem item = owner.filterList.getFilter(this.position);
        boolean valid = owner.filterList.updateFilterAlbum(item, 0L, this.position, true);
        if (valid) {
            // After a successful update the filter at index 0 is applied, not the one at position,
            // and the spinner selection of 0 below matches it.
            item = owner.filterList.getFilters().get(0);
            owner.coinTable.setFilter(item);
        }
        if (valid) {
            owner.filterSpinner.setSelection(0);
            owner.filterAdapter.notifyDataSetChanged();
        } else {
            // A false result from updateFilterAlbum is reported with the filter-name-exists
            // message and the theme's warning icon.
            ConfirmDialogFragment dialogFragment = new ConfirmDialogFragment();
            dialogFragment.setContent(R.string.menu_change_filter_album, R.string.filter_name_exists,
                    AppUtils.getThemeResourceId(owner.context, R.attr.warning_resource_src), owner.getResources());
            dialogFragment.show(owner.getActivity().getSupportFragmentManager(), "info");
        }
    }
}
