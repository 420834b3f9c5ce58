/*
 * Shows an alert dialog built from the stored title, message and icon, with a single OK button
 * whose DialogClickListener calls listener with a null result and then dismisses. The builder
 * reads the fields only when onCreateDialog runs, so setContent must come before the dialog is
 * created; otherwise the empty defaults and icon 0 are used.
 */
package com.lormetix.common;

import android.app.Dialog;
import android.content.res.Resources;
import android.os.Bundle;

/**
 * Dialog with a title, a message, an icon and an 'OK' button.
 */
public class ConfirmDialogFragment extends BaseDialogFragment {

    private String title = "";
    private String message = "";
    private int icon = 0;
    /** Called with a null result when OK is pressed. */
    public DialogActionListener listener;

    public void setContent(String title, String message, int icon) {
        this.title = title;
        this.message = message;
        this.icon = icon;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(getActivity());
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setIcon(icon);
        builder.setPositiveButton(android.R.string.ok, new DialogClickListener(this));
        return builder.create();
    }

    /**
     * Resolves both string resource ids through r at call time; the icon stays a drawable id.
     */
    public void setContent(int title, int message, int icon, Resources r) {
        this.title = r.getString(title);
        this.message = r.getString(message);
        this.icon = icon;
    }
}
