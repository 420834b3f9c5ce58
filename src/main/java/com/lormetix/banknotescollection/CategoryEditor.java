/*
 * Handles a confirmed catalog dialog: takes the CatalogItem stored under "catalog" in the result
 * bundle and inserts it in the background with InsertCatalogTask, which receives this listener.
 */
package com.lormetix.banknotescollection;

import android.content.DialogInterface;
import android.os.Bundle;

import com.lormetix.common.DialogActionListener;

class CategoryEditor implements DialogActionListener {

    final CatalogDialogFragment host;

    //region Constructors

    CategoryEditor(CatalogDialogFragment host) {
        this.host = host;
    }

    //endregion

    @Override
    public void onDialogAction(DialogInterface dialog, Bundle args) {

        CatalogItem item = args.getParcelable("catalog");
        InsertCatalogTask task = new InsertCatalogTask(this);
        task.execute(item);
    }
}
