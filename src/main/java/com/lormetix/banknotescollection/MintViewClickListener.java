/*
 * Opens the mint filter dialog when a filter field view is clicked. Its select and clear listeners
 * each receive this listener and the clicked view, and the dialog is shown through the host's
 * activity.
 */
package com.lormetix.banknotescollection;

import android.view.View;

class MintViewClickListener implements View.OnClickListener {

    final FilterFieldItem item;
    final EditFilterCatalogDialog host;

    //region Constructors

    MintViewClickListener(EditFilterCatalogDialog host, FilterFieldItem item) {
        this.host = host;
        this.item = item;
    }

    //endregion

    @Override
    public void onClick(View view) {

        MintFilterDialog dialog = new MintFilterDialog();
        dialog.listener = new MintSelectCallback(this, view);
        dialog.filterListener = new ClearNameListener(this, view);
        dialog.show(host.getActivity().getSupportFragmentManager(), "get_mint_view");
    }
}
