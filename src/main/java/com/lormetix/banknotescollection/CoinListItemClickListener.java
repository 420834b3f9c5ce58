package com.lormetix.banknotescollection;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import net.i2p.android.ext.floatingactionbutton.FloatingActionsMenu;

class CoinListItemClickListener implements AdapterView.OnItemClickListener {

    final FileListFragment owner;
    final FloatingActionsMenu actionsMenu;

    CoinListItemClickListener(FileListFragment owner, FloatingActionsMenu fabMenu) {
        this.owner = owner;
        this.actionsMenu = fabMenu;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {

        // The FAB menu is collapsed on every tap.
        actionsMenu.collapseImmediately();
        // In multi-select mode a tap selects the row instead of opening it, and the static
        // position is updated for the adapter redraw.
        if (AppSettings.syncPending && owner.dataManager.multiSelect) {
            owner.selectedId = id;
            FileListFragment.selectedPosition = position;
            owner.adapter.notifyDataSetChanged();
            owner.selector.select(id);
            return;
        }

        Intent i = new Intent(owner.activity, CoinDetailActivity.class);
        FileListFragment.ViewHolder holder = (FileListFragment.ViewHolder) view.getTag();
        // The row's itemView tag holds the Bundle of extras for the detail screen.
        Bundle bundle = (Bundle)holder.itemView.getTag();
        i.putExtras(bundle);
        owner.startActivity(i);
    }
}
