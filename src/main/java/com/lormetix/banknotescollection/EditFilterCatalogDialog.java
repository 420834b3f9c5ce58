/*
 * Builds the filter editor for one FilterFieldItem taken from the "field" argument: a read-only
 * box showing its current values and a spinner of catalog conditions. Tapping the box runs a
 * listener picked by the field's type, with one class for each type when hints are on in
 * AppSettings and another when they are off. OK passes the value box, the spinner, the original
 * arguments and the field to FilterConditionListener3, and Cancel only closes the dialog.
 */
package com.lormetix.banknotescollection;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import com.lormetix.common.BaseDialogFragment;
import com.lormetix.common.DialogActionListener;

public class EditFilterCatalogDialog extends BaseDialogFragment {
    public DialogActionListener resultListener;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.edit_filter_catalog, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        // getArguments must hold a FilterFieldItem under "field"; the title, the shown values and
        // the starting condition all come from it.
        final Bundle arg = getArguments();
        final FilterFieldItem field = arg.getParcelable("field");

        final String title = field.label;
        final String values = field.safetyValues;

        int condition = field.getType1();
        // A stored condition of 0 is shown as entry 1, so a field whose getType1() is 0 opens on
        // the second spinner entry; any other value selects the entry at that index.
        if (condition == 0) {
            condition++;
        }

        builder.setTitle(title);
        builder.setView(view);

        AppSettings appSettings = AppSettings.getInstance();
        boolean showHints = appSettings.showHints;

        View.OnClickListener clickListener = null;
        // Every branch chooses between two listeners on showHints; a field type not listed here
        // leaves clickListener null, and tapping the value then does nothing.
        if (field.getFieldType().equals(FieldType2.ftCountry)) {
            clickListener = showHints ? new CountryViewClickListener3(this, field) :
                new FilterCountriesClickListener(this, field);
        } else if (field.getFieldType().equals(FieldType2.ftSafety)) {
            clickListener = showHints ? new FilterButtonClickListener(this, field) :
                new FilterClickListener(this, field);
        } else if (field.getFieldType().equals(FieldType2.ftAlbum)) {
            clickListener = showHints ? new AlbumFilterClickListener2(this, field) :
                new AlbumFilterClickListener(this, field);
        } else if (field.getFieldType().equals(FieldType2.ftCategory)) {
            clickListener = showHints ? new CategoryViewClickListener(this, field) :
                new CategoryFilterClickListener(this, field);
        } else if (field.getFieldType().equals(FieldType2.ftMetal)) {
            clickListener = showHints ? new MetalFilterClickListener2(this, field) :
                new MetalFilterClickListener(this, field);
        } else if (field.getFieldType().equals(FieldType2.ftMint)) {
            clickListener = showHints ? new MintViewClickListener(this, field) :
                new MintFilterClickListener(this, field);
        } else if (field.getFieldType().equals(FieldType2.ftMunit)) {
            clickListener = showHints ? new FilterFieldClickListener(this, field) :
                new FilterMunitClickListener(this, field);
        } else if (field.getFieldType().equals(FieldType2.ftPlace)) {
            clickListener = showHints ? new FilterPlaceClickListener(this, field) :
                new PlacePickClickListener2(this, field);
        } else if (field.getFieldType().equals(FieldType2.ftCatalog)) {
            clickListener = showHints ? new FilterFieldClickListener2(this, field) :
                new FilterCatalogClickListener(this, field);
        } else if (field.getFieldType().equals(FieldType2.ftStatus)) {
            clickListener = showHints ? new FilterStatusClickListener(this, field) :
                new FilterStatusClickListener2(this, field);
        } else if (field.getFieldType().equals(FieldType2.ftRarity)) {
            clickListener = showHints ? new FilterFieldClickListener3(this, field) :
                new FilterFieldClickListener4(this, field);
        }

        TextView valueView = (TextView) view.findViewById(R.id.editFilterValue);
        valueView.setText(values);
        // With no key listener the box cannot be typed into, so its text changes only through the
        // picker listeners.
        valueView.setKeyListener(null); //disable user input
        valueView.setOnClickListener(clickListener);
        Spinner spinner = (Spinner) view.findViewById(R.id.editFilterCondition);
        final ContextThemeWrapper context = getActivity();
        String[] conditions = context.getResources().getStringArray(R.array.filter_catalog_conditions);
        spinner.setAdapter(new SpinnerStringAdapter(context, conditions));
        // condition is used as a zero-based index into the filter_catalog_conditions array.
        spinner.setSelection(condition);

        builder.setNegativeButton(android.R.string.cancel, null);
        builder.setPositiveButton(android.R.string.ok, new FilterConditionListener3(this, valueView, spinner, arg, field));
        return builder.create();
    }
}
