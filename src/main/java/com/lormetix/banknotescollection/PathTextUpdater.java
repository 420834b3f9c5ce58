/*
 * Receives the folder chosen in the file dialog and writes its path into the path field of the
 * fragment held by the owning click listener.
 */
package com.lormetix.banknotescollection;

import com.lormetix.fileopenlib.FileSelectionListener;

// Set selected path to the path field
class PathTextUpdater implements FileSelectionListener {

    PathTextUpdater(FileOpenClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onFileSelected(String path) {
        owner.fragment.pathTextView.setText(path);
    }

    final FileOpenClickListener owner;
}
