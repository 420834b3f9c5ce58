/*
 * On a dialog action, starts a new ExportExcelTask of the owning CoinDetailFragment. The bundle
 * from the dialog is not read.
 */
package com.lormetix.banknotescollection;

import android.content.DialogInterface;
import android.os.Bundle;

import com.lormetix.common.DialogActionListener;

class ImportCountryCallback implements DialogActionListener {
    final CoinDetailFragment fragment;

    ImportCountryCallback(CoinDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDialogAction(DialogInterface dialog, Bundle args) {
        // ExportExcelTask is an inner class, so it is created through the fragment instance.
        CoinDetailFragment.ExportExcelTask task = fragment.new ExportExcelTask();
        task.execute(new Void[0]);
    }
}
