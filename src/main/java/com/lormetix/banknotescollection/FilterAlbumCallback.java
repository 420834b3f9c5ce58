/*
 * Handles the close of the album picker for the filter at the given spinner position. The picked
 * album's id is written into that filter through the filter list. On success the list's first
 * filter is applied to the coin table and the spinner is moved back to position 0. A refused
 * update shows a warning dialog and leaves the table's filter and the spinner as they were.
 */
package com.lormetix.banknotescollection;

import android.content.DialogInterface;
import android.os.Bundle;

import com.lormetix.common.AppUtils;
import com.lormetix.common.ConfirmDialogFragment;
import com.lormetix.common.DialogDismissListener;

class FilterAlbumCallback implements DialogDismissListener {
    final CoinListFragment fragment;
    final int position;

    FilterAlbumCallback(CoinListFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public void onDialogDismiss(DialogInterface dialog, Bundle result) {
        // The result bundle must not be null; a result without "album" changes nothing.
        AlbumItem item = result.getParcelable("album");
        if (item == null) return;

        FilterItem selectedFilter = fragment.filterList.getFilter(position);
        // The filter is looked up by the spinner position the callback was built with, so the list
        // must not have been reordered in between.
        boolean isUpdated = fragment.filterList.updateFilterAlbum(selectedFilter, item.id, position, true);
        if (isUpdated) {
            // After successful update of filter list get first filter
            FilterItem filter = fragment.filterList.getFilters().get(0);
            // The coin table gets its filter before the spinner is moved to position 0, so both
            // end on the same first filter.
            fragment.coinTable.setFilter(filter);
        }

        if (isUpdated) {
            // Rebind to dataset and update spinner selection
            fragment.filterSpinner.setSelection(0);
            // The adapter is notified so the spinner redraws the changed filter list.
            fragment.filterAdapter.notifyDataSetChanged();
        } else {
            // This means that filter name is not unique
            // We will abort operation and show warning
            ConfirmDialogFragment confirmDialogFragment = new ConfirmDialogFragment();
            // Title, message and a warning icon taken from the current theme's attribute; the
            // dialog only informs and changes nothing.
            confirmDialogFragment.setContent(R.string.menu_change_filter_album,
                    R.string.filter_name_exists,
                    AppUtils.getThemeResourceId(fragment.context, R.attr.warning_resource_src), fragment.getResources());
            confirmDialogFragment.show(fragment.getActivity().getSupportFragmentManager(), "info");
        }
    }
}
