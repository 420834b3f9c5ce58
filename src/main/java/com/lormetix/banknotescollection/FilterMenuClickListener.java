/*
 * Click listener that builds and shows a popup menu for the filter button, adding entries
 * according to the spinner's selected position and the filter adapter's count. Each entry gets its
 * own menu-item listener, which is given this object.
 */
package com.lormetix.banknotescollection;

import android.support.v7.widget.PopupMenu;
import android.view.View;

/** Listener for menu clicks on filter button. */
class FilterMenuClickListener implements View.OnClickListener {
    final CoinListFragment fragment;

    FilterMenuClickListener(CoinListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        PopupMenu popup = new PopupMenu(fragment.getActivity(), v);
        popup.getMenu().add(R.string.new_filter_title).
                setOnMenuItemClickListener(new FilterOnMenuItemListener(this));
        int position = fragment.filterSpinner.getSelectedItemPosition();
        // Position 0 gets only the new-filter entry here; any later position also gets the edit,
        // menu-edit and delete entries.
        if (position > 0) {
            popup.getMenu().add(R.string.edit_filter_title).
                    setOnMenuItemClickListener(new FilterOffMenuItemListener(this));
            popup.getMenu().add(R.string.menu_edit_filter_title).
                    setOnMenuItemClickListener(new SortAscendingListener(this));
            FilterItem filter = fragment.filterAdapter.getItem(position);
            // The album entry is added only for a saved filter, one whose isNew flag is false; a
            // null item skips it.
            if (filter != null && !filter.isNew) {
                popup.getMenu().add(R.string.menu_change_filter_album).
                        setOnMenuItemClickListener(new SortDescendingListener(this));
            }
            popup.getMenu().add(R.string.menu_delete_filter).
                    setOnMenuItemClickListener(new SelectMenuItemListener(this));
        }
        // Delete-all appears only when the adapter holds more than one item, so it is missing when
        // only the first entry exists.
        if (fragment.filterAdapter.getCount() > 1) {
            popup.getMenu().add(R.string.menu_delete_all_filters).
                    setOnMenuItemClickListener(new MenuItemClickListener(this));
        }

        popup.show();
    }
}
