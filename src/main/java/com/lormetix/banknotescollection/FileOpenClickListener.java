/*
 * Opens a folder picker that starts at the path currently in the fragment's path field;
 * PathTextUpdater writes the chosen folder back into that same field.
 */
package com.lormetix.banknotescollection;

import android.view.View;

import com.lormetix.fileopenlib.FileOpenDialog;
import com.lormetix.fileopenlib.OpenFileConfig;

class FileOpenClickListener implements View.OnClickListener {
    FileOpenClickListener(EditPathDialogFragment fragment, AppSettings settings) {
        this.fragment = fragment;
        this.settings = settings;
    }

    @Override
    public void onClick(View view) {
        // Configure file dialog
        final OpenFileConfig.Builder builder = OpenFileConfig.builder();
        builder.setPath(fragment.pathTextView.getText().toString());
        // The config asks the dialog to hide files and hidden entries, which leaves folders to
        // choose from.
        builder.setHideFiles(true);
        builder.setShowHidden(false);
        builder.setFilterFolders(false);
        final OpenFileConfig cfg = builder.build();

        // Create and show dialog
        FileOpenDialog fileDialog = new FileOpenDialog();
        fileDialog.setConfig(cfg);
        fileDialog.enableDetailedView();
        fileDialog.setListener(new PathTextUpdater(this)); // select callback
        // Theme mode 1 gets the light row selector; any other mode value gets the dark one.
        if (settings.themeMode == 1)
            fileDialog.setItemBackground(R.drawable.list_common_selector_light);
        else
            fileDialog.setItemBackground(R.drawable.list_common_selector_dark);
        fileDialog.show(fragment.getActivity().getSupportFragmentManager(), "tag");
    }

    final EditPathDialogFragment fragment;
    final AppSettings settings;
}
