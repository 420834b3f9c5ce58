/*
 * Handles taps on the FileOpenDialog list. Tapping a folder moves the config's current path into
 * it, or up for the ".." entry, then reloads the list and resets the dialog title. Tapping a file
 * reports its absolute path to the listener, if any, and closes the dialog.
 */
package com.lormetix.fileopenlib;

import android.view.View;
import android.widget.AdapterView;

class ItemClickListener implements AdapterView.OnItemClickListener {
    final FileOpenDialog fragment;

    ItemClickListener(FileOpenDialog fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The adapter's items must be FileItem objects; any other type fails this cast with
        // ClassCastException.
        FileItem item = (FileItem) parent.getItemAtPosition(position);
        if (item.isDirectory()) {
            // The parent entry carries its target as the parent path.
            if (item.getName().equals("..")) // Item is parent folder
                fragment.config.setCurrentPath(item.getParentPath());
            else
                fragment.config.setCurrentPath(item.getAbsolutePath());
            fragment.loadFiles();
            fragment.getDialog().setTitle(fragment.getTitle());
        } else {
            if (fragment.listener != null) {
                fragment.listener.onFileSelected(item.getAbsolutePath());
            }
            // Dismisses even when no listener is set, so the selection is then dropped.
            fragment.getDialog().dismiss();
        }

    }
}
