/*
 * Shows a single-choice list of export options taken from the "string_array" argument, with the
 * first row checked. OK sends the checked row index to okListener through
 * ListSelectionDialogListener. Cancel goes through CancelDialogListener, which informs
 * cancelListener. Without the array there is no list and no OK button, only Cancel.
 */
package com.lormetix.banknotescollection;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.lormetix.common.AppUtils;
import com.lormetix.common.BaseDialogFragment;
import com.lormetix.common.DialogActionListener;
import com.lormetix.common.DialogResultListener;

/**
 * The ExportToExcelDialog class. Lets the user pick one of the export options for Excel.
 */
@SuppressWarnings("ALL")
public class ExportToExcelDialog extends BaseDialogFragment {

    /** Receives the checked row under "value" when OK is pressed. */
    DialogActionListener okListener;
    /** Told when the dialog is cancelled. */
    DialogResultListener cancelListener;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Activity context = getActivity();
        // Arguments must be set before the dialog is shown; a null bundle throws on the next line.
        Bundle args = getArguments();
        String[] lines = args.getStringArray("string_array");
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(R.string.export_to_excel);
        builder.setIcon(AppUtils.getThemeResourceId(context, R.attr.excel_resource_src));
        // ListView
        if (lines != null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View catalogView = inflater.inflate(R.layout.catalog, null);
            builder.setView(catalogView);
            // Each option string becomes one checked_text row, in array order, so the row index is
            // the option's index in string_array.
            ArrayAdapter<String> adapter = new ArrayAdapter<String>(context, R.layout.checked_text, lines);
            ListView listView = (ListView) catalogView.findViewById(android.R.id.list);
            listView.setAdapter(adapter);
            listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
            // Row 0 starts checked, so pressing OK without touching the list reports 0.
            listView.setItemChecked(0, true);
            listView.setDivider(null);
            builder.setPositiveButton(android.R.string.ok, new ListSelectionDialogListener(this, listView));
        }
        builder.setNegativeButton(android.R.string.cancel, new CancelDialogListener(this));
        return builder.create();
    }
}
