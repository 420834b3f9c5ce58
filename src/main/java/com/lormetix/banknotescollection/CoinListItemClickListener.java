package com.lormetix.banknotescollection;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import net.i2p.android.ext.floatingactionbutton.FloatingActionsMenu;

class CoinListItemClickListener implements AdapterView.OnItemClickListener {

    final CoinListFragment owner;
    final FloatingActionsMenu actionsMenu;

    CoinListItemClickListener(CoinListFragment owner, FloatingActionsMenu fabMenu) {
        this.owner = owner;
        this.actionsMenu = fabMenu;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {

        // The FAB menu is collapsed on every tap.
        actionsMenu.collapse();
        // When the detail pane beside the list is linked to the selection, a tap selects the row
        // for that pane instead of opening the detail screen, and the static position is updated
        // for the adapter redraw.
        if (AppSettings.twoPane && owner.dataManager.showCover) {
            owner.currentId = id;
            CoinListFragment.selectedPosition = position;
            owner.adapter.notifyDataSetChanged();
            owner.selectListener.onItemSelected(id);
            return;
        }

        Intent i = new Intent(owner.getActivity(), CoinDetailActivity.class);
        CoinListFragment.ViewHolder holder = (CoinListFragment.ViewHolder) view.getTag();
        // The row's image area is tagged with the Bundle of extras for the detail screen.
        Bundle bundle = (Bundle)holder.obverseLayout.getTag();
        i.putExtras(bundle);
        owner.startActivity(i);
    }
}
