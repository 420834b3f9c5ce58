package com.lormetix.banknotescollection;

import android.content.DialogInterface;
import android.os.Bundle;

import com.lormetix.common.DialogActionListener;

import java.io.File;

/**
 * Files delete listener.
 */
class FileDeleteListener implements DialogActionListener {

    final FileListFragment owner;

    final String filePath;

    FileDeleteListener(FileListFragment owner, String filePath) {
        this.owner = owner;
        this.filePath = filePath;
    }

    @Override
    public void onResult(DialogInterface d, Bundle params) {
        // Called only when the confirm dialog reports a result; the path is captured when the
        // listener is created.
        owner.deleteFile(new File(filePath));
    }

}
