/*
 * Turns the choices of a group-edit dialog into coin ContentValues and passes them, with the
 * selected coin ids, to the fragment's confirmChangeGroup. Each column is written only when its
 * companion boolean, the same key with a trailing underscore, is true.
 */
package com.lormetix.banknotescollection;

import android.content.ContentValues;
import android.content.DialogInterface;
import android.os.Bundle;

import com.lormetix.common.DialogActionListener;

class FilterValuesListener implements DialogActionListener {
    final CoinListFragment owner;
    final Long[] items;

    FilterValuesListener(CoinListFragment coinListFragment, Long[] items) {
        owner = coinListFragment;
        this.items = items;
    }

    @Override
    public void onDialogAction(DialogInterface dialog, Bundle selection) {
        ContentValues coinValues = new ContentValues();
        // Bundle.getBoolean returns false for a missing key, so an absent flag skips that column.
        if (selection.getBoolean("country_"))
            coinValues.put("country", selection.getLong("country"));
        if (selection.getBoolean("album_"))
            coinValues.put("album", selection.getLong("album"));
        // Status, category, metal and catalog also need their CoinTable show flag. For example,
        // with showMetal off, a true "metal_" is ignored.
        if (CoinTable.showStatus &&
                selection.getBoolean("status_"))
            coinValues.put("status", selection.getLong("status"));
        if (CoinTable.showCategory &&
                selection.getBoolean("category_"))
            coinValues.put("category", selection.getLong("category"));
        if (CoinTable.showMetal &&
                selection.getBoolean("metal_"))
            coinValues.put("metal", selection.getLong("metal"));
        if (CoinTable.showCatalog &&
                selection.getBoolean("catalog_"))
            coinValues.put("catalog", selection.getLong("catalog"));
        // Also called when nothing was ticked, in which case coinValues is empty.
        owner.confirmChangeGroup(coinValues, items);
    }
}
