package com.lormetix.banknotescollection;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.lormetix.common.BaseDialogFragment;

/** Photo link dialog.*/
public class PhotoLinkDialog extends BaseDialogFragment {
    static String TAG = "photo_link_dialog";
    private String linkPath;
    EditText nameEdit;

    @Override
    public void S() {
        super.S();
        if (resultListener == null) {
            return;
        }
        AlertDialog dialog = (AlertDialog) fa();
        // override Ok button listener
        dialog.b(Dialog.BUTTON_POSITIVE).
            setOnClickListener(new LinkInputListener(this, dialog));
        // override clear button listener
        dialog.b(Dialog.BUTTON_NEUTRAL).
            setOnClickListener(new ClearTextClickListener(this));
    }

    @Override
    public Dialog n(Bundle savedInstanceState) {
        // build basic dialog
        super.n(savedInstanceState);
        Bundle bundle = i();
        linkPath = bundle.getString("link_path");
        LayoutInflater inflater = (LayoutInflater) d()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View edit_link_layout = inflater.inflate(R.layout.edit_link, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(
                d());
        builder.b(R.string.menu_edit);
        nameEdit = (EditText) edit_link_layout.findViewById(R.id.editName);
        nameEdit.setText(linkPath);
        builder.b(edit_link_layout);
        builder.c(android.R.string.ok, null);
        builder.a(android.R.string.cancel, null);
        builder.b(R.string.clear_filter, null);
        return builder.a();
    }
}
