/*
 * Passes a path chosen in the file picker to EditCoinImages.setImage with both flags false.
 */
package com.lormetix.banknotescollection;

import com.lormetix.fileopenlib.FileSelectionListener;

class FileSelectedListener implements FileSelectionListener {
    final EditCoinImages images;

    FileSelectedListener(EditCoinImages images) {
        this.images = images;
    }

    @Override
    public void onFileSelected(String path) {
        images.setImage(path, false, false);
    }
}
