/*
 * On each click, builds and shows a new popup menu anchored to the clicked view. The menu has a
 * single "all rows" item with id 2008, and its click goes to MenuItemClickListener2.
 */
package com.lormetix.banknotescollection;

import android.support.v7.widget.PopupMenu;
import android.view.Menu;
import android.view.View;

class SpinnerMenuClickListener implements View.OnClickListener {

    final CustomSpinner spinner;

    SpinnerMenuClickListener(CustomSpinner spinner) {
        this.spinner = spinner;
    }

    @Override
    public void onClick(View v) {
        PopupMenu popup = new PopupMenu(spinner.context, v);
        Menu menu = popup.getMenu();
        menu.add(0, 2008, 0, R.string.all_rows).setOnMenuItemClickListener(new MenuItemClickListener2(this));
        popup.show();
    }
}
