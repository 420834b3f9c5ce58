package com.lormetix.banknotescollection;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.webkit.WebView;

import com.lormetix.common.BaseDialogFragment;

/**
 * Dialog with the list of changes of each version, whose text comes from a bundled HTML asset
 * shown in a WebView.
 */
public class NewVersionDialog extends BaseDialogFragment {

    @Override
    public Dialog onCreateDialog(final Bundle savedInstanceState) {
        // No parent is passed; the AlertDialog supplies the container for the view.
        final WebView changesView = (WebView) LayoutInflater.from(getActivity()).inflate(R.layout.new_version_dialog, null);
        // The page is loaded from the app's assets folder, so it needs no network.
        changesView.loadUrl("file:///android_asset/changelog.html");
        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(R.string.whats_new);
        builder.setView(changesView);
        // A null listener means OK only dismisses the dialog.
        builder.setPositiveButton(android.R.string.ok, null);
        return builder.create();
    }
}
