package com.lormetix.banknotescollection;

import android.content.DialogInterface;
import android.os.Bundle;

import com.lormetix.common.DialogActionListener;

import java.io.File;

/**
 * Opens the exported file when the "excel" message dialog's Open button is pressed.
 */
class FileDeleteListener implements DialogActionListener {

    final CoinListFragment owner;

    final String filePath;

    FileDeleteListener(CoinListFragment owner, String filePath) {
        this.owner = owner;
        this.filePath = filePath;
    }

    @Override
    public void onDialogAction(DialogInterface d, Bundle params) {
        // Called only when the confirm dialog reports a result; the path is captured when the
        // listener is created.
        owner.openFile(new File(filePath));
    }

}
