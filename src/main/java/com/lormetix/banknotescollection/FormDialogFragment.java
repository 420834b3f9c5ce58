package com.lormetix.banknotescollection;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Toast;

import com.lormetix.common.BaseDialogFragment;
import com.lormetix.common.DialogActionListener;
import com.lormetix.common.DialogResultListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Dialog with a form of input fields which are validated before the dialog closes.
 */
public class FormDialogFragment extends BaseDialogFragment {
    /**
     * Fields are validated and bound in the order they were added.
     */
    private List<FieldBase> inputFields = new ArrayList<FieldBase>();
    private String title = "";
    /** Called with the dialog once every field is valid; it saves and closes the dialog. */
    DialogActionListener resultListener;
    /** Called when the form is cancelled. */
    DialogResultListener dismissListener;

    /**
     * Validate fields in form.
     *
     * @return true if validation pass and all fields values are valid, otherwise false
     */
    final boolean validateInputs() {
        // Stops at the first failing field, showing one message and focusing that field; the
        // required check comes before validity.
        for (FieldBase f : inputFields) {
            if (!f.isValid()) {
                ToastHelper.showToast(getActivity(), f.getLabel(), Toast.LENGTH_SHORT);
                f.focus();

                return false;
            }

            if (!f.isUnique()) {
                ToastHelper.showToast(getActivity(), f.getError(), Toast.LENGTH_SHORT);
                f.focus();

                return false;
            }
        }

        return true;
    }

    /**
     * Install custom onclick listener into positive button. We do not call dismiss()
     * as default click listener but just really dismiss dialog in case that validation
     * passes.
     */
    @Override
    public void onStart() {
        super.onStart();

        // getDialog() can be null here, so the button listeners are only set when a dialog exists.
        AlertDialog dialog = (AlertDialog) getDialog();

        if (dialog != null) {
            // Replaces the default handlers, which would close the dialog on any click, so OK can
            // keep it open on failed validation.
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new ValidatedClickListener(this, dialog));
            dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setOnClickListener(new DismissClickListener3(this, dialog));
        }
    }

    /**
     * Returns the first field whose key matches the tag, or "" when none matches.
     */
    public String getValueFor(String tag) {
        String value = "";

        for (FieldBase f : inputFields) {
            if (f.getFieldName().equals(tag)) {
                value = f.getValue();

                break;
            }
        }

        return value;
    }

    public void setDialogTitle(String value) {
        title = value;

        // Before the dialog is built only the field is stored; onCreateDialog reads it.
        if (getDialog() != null) {
            getDialog().setTitle(title);
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        super.onCreateDialog(savedInstanceState);

        // Arguments must be set and include "customView", the layout resource id to inflate.
        Bundle inBundle = getArguments();
        boolean isNewItem = inBundle.getBoolean("is_new");

        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View formView = inflater.inflate(inBundle.getInt("customView"), null);
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        // An explicit title wins; otherwise the title reflects new versus edit.
        if (!title.isEmpty()) {
            builder.setTitle(title);
        } else if (isNewItem) {
            builder.setTitle(R.string.menu_new);
        } else {
            builder.setTitle(R.string.menu_edit);
        }

        // add view to builder
        builder.setView(formView);

        // custom initialization
        for (FieldBase f : inputFields) {
            // Fields must be added before the dialog is created, since binding happens only here.
            f.bind(formView);

            // The input view is cast to AutoCompleteTextView, so an auto-complete field must bind
            // to one.
            if (f.isAutoComplete() && f.getValidator() != null) {
                ((AutoCompleteTextView)f.getView()).setAdapter(new ArrayAdapter<String>(getActivity(), android.R.layout.simple_dropdown_item_1line, f.getValidator().getSuggestions()));
            }
        }

        // Null listeners here; the real handlers are attached in onStart.
        builder.setPositiveButton(android.R.string.ok, null);
        builder.setNegativeButton(android.R.string.cancel, null);

        Dialog dialog = builder.create();
        // Resizes the dialog when the soft keyboard opens so the form stays reachable.
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        return dialog;
    }

    public void addField(FieldBase field) {
        inputFields.add(field);
    }
}
