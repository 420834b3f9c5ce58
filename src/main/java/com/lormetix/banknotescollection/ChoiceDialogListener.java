/*
 * Acts on the index picked in a choice dialog: index 0 runs the owner's ExcelExportTask for this
 * listener's catalog number, and index 1 asks the owner's detail fragment to export.
 */
package com.lormetix.banknotescollection;

import android.content.DialogInterface;
import android.os.Bundle;
import com.lormetix.common.DialogActionListener;
import com.lormetix.common.FileUtils;

class ChoiceDialogListener implements DialogActionListener {

    final CoinListFragment owner;
    final String catalogNum;

    ChoiceDialogListener(CoinListFragment owner, String catalogNum) {
        this.owner = owner;
        this.catalogNum = catalogNum;
    }

    @Override
    public void onDialogAction(DialogInterface dialog, Bundle data) {
        // Bundle.getInt returns 0 when "value" is missing, which runs the first branch; indexes
        // other than 0 and 1 do nothing.
        int position = data.getInt("value");
        FileUtils.logDebug("position=" + String.valueOf(position));
        if (position == 0) {
            owner.new ExcelExportTask().execute(new String[]{catalogNum});
        } else if (position == 1) {
            owner.detailFragment.exportExcel();
        }
    }
}
