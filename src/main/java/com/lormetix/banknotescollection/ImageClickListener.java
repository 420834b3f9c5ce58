/*
 * Passes the clicked view, which must be an ImageView, to the sort dialog's toggleSortOrder.
 */
package com.lormetix.banknotescollection;

import android.view.View;
import android.widget.ImageView;

class ImageClickListener implements View.OnClickListener {

    final SortDialog owner;

    ImageClickListener(SortDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.toggleSortOrder((ImageView) view);
    }
}
