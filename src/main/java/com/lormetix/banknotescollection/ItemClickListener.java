/*
 * Click handler for one album row. It opens the fragment's item menu for that row's id and passes
 * along the clicked view.
 */
package com.lormetix.banknotescollection;

import android.view.View;

class ItemClickListener implements View.OnClickListener {
    final AlbumFragment.AlbumCursorAdapter owner;
    /**
     * Fixed when the listener is created, so each row needs its own listener instance.
     */
    final long id;

    ItemClickListener(AlbumFragment.AlbumCursorAdapter owner, long id) {
        this.owner = owner;
        this.id = id;
    }

    @Override
    public void onClick(View view) {
        owner.fragment.showItemMenu(view, id);
    }
}
