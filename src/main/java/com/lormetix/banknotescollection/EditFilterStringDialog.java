/*
 * Shows a dialog for editing a text filter on one field: a value box and a condition spinner, both
 * prefilled from the FilterFieldItem found in the arguments under "field". On OK,
 * EditFilterOkListener writes the result into that same arguments bundle and passes it to
 * resultListener. The caller sets resultListener before showing the dialog.
 */
package com.lormetix.banknotescollection;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import com.lormetix.common.BaseDialogFragment;
import com.lormetix.common.DialogActionListener;

public class EditFilterStringDialog extends BaseDialogFragment {
    /**
     * If this is left null, OK only closes the dialog.
     */
    public DialogActionListener resultListener;

    @Override
    public Dialog onCreateDialog(final Bundle savedInstanceState) {
        final FragmentActivity activity = getActivity();
        final LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View layout = inflater.inflate(R.layout.edit_filter_string, null);
        final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        final Bundle bundle = getArguments();
        final FilterFieldItem filterField = bundle.getParcelable("field");
        String label = "";
        int condition = 0;
        String value = "";
        // Without a field, the title and the value stay empty.
        if (filterField != null) {
            label = filterField.label;
            condition = filterField.getType1();
            value = filterField.safetyValues;
        }
        // Condition 0 means no filter, so the spinner opens on position 1 instead; for example, a
        // cleared field shows the first real condition.
        if (condition == 0) {
            condition = 1;
        }
        builder.setTitle(label);
        builder.setView(layout);
        final TextView valueView = (TextView) layout.findViewById(R.id.editFilterValue);
        valueView.setText(value);
        final Spinner spinner = (Spinner) layout.findViewById(R.id.editFilterCondition);
        final String[] expressions = activity.getResources().getStringArray(R.array.filter_expression);
        // Spinner positions match the indexes of the filter_expression array, which is why the
        // stored condition can serve directly as the selection.
        spinner.setAdapter(new SpinnerStringAdapter(activity, expressions));
        spinner.setSelection(condition);
        builder.setNegativeButton(android.R.string.cancel, null);
        builder.setPositiveButton(android.R.string.ok, new EditFilterOkListener(this, valueView, spinner, bundle));
        return builder.create();
    }
}
