/*
 * On a dialog action, asks CoinDetailFragment to open the file at the path given at construction;
 * the dialog's bundle is not read.
 */
package com.lormetix.banknotescollection;

import android.content.DialogInterface;
import android.os.Bundle;

import com.lormetix.common.DialogActionListener;

import java.io.File;

class OpenFileCallback implements DialogActionListener {
    final CoinDetailFragment fragment;
    final String path;

    OpenFileCallback(CoinDetailFragment fragment, String path) {
        this.fragment = fragment;
        this.path = path;
    }

    @Override
    public void onDialogAction(DialogInterface dialog, Bundle args) {
        fragment.openFile(new File(path));
    }
}
