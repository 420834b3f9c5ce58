/*
 * Passes the path of the file chosen in the file picker to the photo activity's setPicture, with
 * the boolean argument false.
 */
package com.lormetix.banknotescollection;

import com.lormetix.fileopenlib.FileSelectionListener;

class FileOpenListener implements FileSelectionListener {

    final PhotoActivity activity;

    FileOpenListener(final PhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFileSelected(String newFileName) {
        activity.setPicture(newFileName, false);
    }
}
